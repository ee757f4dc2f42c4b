/*
 * Wraps a layout with a FrameLayout root that holds a shimmer placeholder, a title and a content
 * area, and gives typed access to them. inflate builds the view tree and hands it to bind. bind
 * looks up each child by ID and also binds the nested placeholder through ShimmerProfileBinding,
 * so a broken placeholder fails before the title is checked.
 */
package com.alranor.zum.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import com.alranor.ui_components.ZumTextView;
import com.alranor.zum.R;

public final class ContainerWithShimmerBinding {
	@NonNull
	public final LinearLayout contentLayout;
	
	@NonNull
	public final ShimmerProfileBinding profileShimmer;
	
	@NonNull
	public final ZumTextView titleText;
	
	@NonNull
	private final FrameLayout rootView;
	
	private ContainerWithShimmerBinding(@NonNull FrameLayout rootView, @NonNull ShimmerProfileBinding profileShimmer, @NonNull ZumTextView titleText, @NonNull LinearLayout contentLayout) {
		this.rootView = rootView;
		this.profileShimmer = profileShimmer;
		this.titleText = titleText;
		this.contentLayout = contentLayout;
	}
	
	@NonNull
	public static ContainerWithShimmerBinding bind(@NonNull View rootView) {
		int id;
		// The block is left through the label only when a lookup returns null, and id still holds
		// the ID that failed. Example: if the title is found but the content layout is not, id is
		// R.id.shimmer_content_layout and the message names that resource.
		missingId:
		{
			id = R.id.profile_shimmer;
			View profileShimmer = ViewBindings.findChildViewById(rootView, id);
			if (profileShimmer != null) {
				ShimmerProfileBinding binding_profileShimmer = ShimmerProfileBinding.bind(profileShimmer);
				id = R.id.shimmer_title_text;
				ZumTextView titleText = ViewBindings.findChildViewById(rootView, id);
				if (titleText != null) {
					id = R.id.shimmer_content_layout;
					LinearLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
					if (contentLayout != null) {
						// The cast throws ClassCastException if the root is not a FrameLayout.
						return new ContainerWithShimmerBinding((FrameLayout) rootView, binding_profileShimmer, titleText, contentLayout);
					}
				}
			}
			break missingId;
		}
		String missingId = rootView.getResources().getResourceName(id);
		throw new NullPointerException("Missing required view with ID: ".concat(missingId));
	}
	
	@NonNull
	public static ContainerWithShimmerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
		View root = inflater.inflate(R.layout.container_with_shimmer, parent, false);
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
