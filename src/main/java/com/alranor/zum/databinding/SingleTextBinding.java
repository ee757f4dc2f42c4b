/*
 * Gives typed access to a single title text under a LinearLayout root; inflate builds the layout
 * and bind resolves the one child.
 */
package com.alranor.zum.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import com.alranor.ui_components.ZumTextView;
import com.alranor.zum.R;

public final class SingleTextBinding {
	@NonNull
	private final LinearLayout rootView;
	
	@NonNull
	public final ZumTextView titleText;
	
	private SingleTextBinding(@NonNull LinearLayout rootView, @NonNull ZumTextView titleText) {
		this.rootView = rootView;
		this.titleText = titleText;
	}
	
	@NonNull
	public static SingleTextBinding bind(@NonNull View rootView) {
		int id;
		// With only one lookup, the block is left as soon as it returns null, so the message
		// always names R.id.single_title_text.
		missingId:
		{
			id = R.id.single_title_text;
			ZumTextView titleText = ViewBindings.findChildViewById(rootView, id);
			if (titleText == null) {
				break missingId;
			}
			
			// The cast needs a LinearLayout root and otherwise throws ClassCastException.
			return new SingleTextBinding((LinearLayout) rootView, titleText);
		}
		String missingId = rootView.getResources().getResourceName(id);
		throw new NullPointerException("Missing required view with ID: ".concat(missingId));
	}
	
	@NonNull
	public static SingleTextBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
		// Inflated unattached so bind gets the root itself; a true attachToParent needs a non-null
		// parent.
		View root = inflater.inflate(R.layout.single_text, parent, false);
		if (attachToParent) {
			parent.addView(root);
		}
		return bind(root);
	}
	
	@NonNull
	public LinearLayout getRoot() {
		return rootView;
	}
}
