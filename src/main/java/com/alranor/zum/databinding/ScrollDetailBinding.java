/*
 * Gives typed access to a detail layout under a ScrollView root, with title, subtitle and
 * description text and an image. inflate builds the tree, and bind resolves the four children and
 * fails on the first one that is absent.
 */
package com.alranor.zum.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBindings;

import com.alranor.zum.R;

public final class ScrollDetailBinding {
	@NonNull
	private final ScrollView rootView;
	
	@NonNull
	public final AppCompatImageView imageView;
	
	@NonNull
	public final AppCompatTextView descriptionView;
	
	@NonNull
	public final AppCompatTextView subtitleView;
	
	@NonNull
	public final AppCompatTextView titleView;
	
	private ScrollDetailBinding(@NonNull ScrollView rootView, @NonNull AppCompatTextView titleView, @NonNull AppCompatTextView subtitleView, @NonNull AppCompatTextView descriptionView, @NonNull AppCompatImageView imageView) {
		this.rootView = rootView;
		this.titleView = titleView;
		this.subtitleView = subtitleView;
		this.descriptionView = descriptionView;
		this.imageView = imageView;
	}
	
	@NonNull
	public static ScrollDetailBinding bind(@NonNull View rootView) {
		int id;
		// The lookups run title, subtitle, description, image, with id updated before each, so
		// leaving through the label reports the first missing view. Example: a layout that lacks
		// only descriptionView fails with R.id.descriptionView, and the image is not searched.
		missingId:
		{
			id = R.id.titleView;
			AppCompatTextView titleView = ViewBindings.findChildViewById(rootView, id);
			if (titleView != null) {
				id = R.id.subtitleView;
				AppCompatTextView subtitleView = ViewBindings.findChildViewById(rootView, id);
				if (subtitleView != null) {
					id = R.id.descriptionView;
					AppCompatTextView descriptionView = ViewBindings.findChildViewById(rootView, id);
					if (descriptionView != null) {
						id = R.id.imageView;
						AppCompatImageView imageView = ViewBindings.findChildViewById(rootView, id);
						if (imageView != null) {
							// Throws ClassCastException if the root is not a ScrollView, for
							// instance if bind is given a child view.
							return new ScrollDetailBinding((ScrollView) rootView, titleView, subtitleView, descriptionView, imageView);
						}
					}
				}
			}
			break missingId;
		}
		String missingId = rootView.getResources().getResourceName(id);
		throw new NullPointerException("Missing required view with ID: ".concat(missingId));
	}
	
	@NonNull
	public static ScrollDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
		// The root is inflated unattached so bind receives it rather than the parent. It is then
		// added only on request, which needs a non-null parent.
		View root = inflater.inflate(R.layout.scroll_detail, parent, false);
		if (attachToParent) {
			parent.addView(root);
		}
		return bind(root);
	}
	
	@NonNull
	public ScrollView getRoot() {
		return rootView;
	}
}
