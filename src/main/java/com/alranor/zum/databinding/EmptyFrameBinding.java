/*
 * Gives typed access to a layout that is a bare FrameLayout with no child lookups; inflate builds
 * it and bind only checks and casts the root.
 */
package com.alranor.zum.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alranor.zum.R;

public final class EmptyFrameBinding {
	@NonNull
	private final FrameLayout rootView;
	
	private EmptyFrameBinding(@NonNull FrameLayout rootView) {
		this.rootView = rootView;
	}
	
	@NonNull
	public static EmptyFrameBinding bind(@NonNull View rootView) {
		// The root is the only view this binding holds, so a null root fails here and the
		// exception carries the parameter name.
		if (rootView == null) {
			throw new NullPointerException("rootView");
		}
		
		return new EmptyFrameBinding((FrameLayout) rootView);
	}
	
	@NonNull
	public static EmptyFrameBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
		View root = inflater.inflate(R.layout.empty_frame, parent, false);
		if (attachToParent) {
			parent.addView(root);
		}
		return bind(root);
	}
	
	@NonNull
	public FrameLayout getRoot() {
		return rootView;
	}
}
