/*
 * Gives typed access to a rider profile layout under a LinearLayout root: an icon with a title and
 * a subtitle, and an avatar with name, e-mail and status text. inflate builds the tree, and bind
 * resolves all seven children by ID. bind returns a binding only when every one of them is
 * present.
 */
package com.alranor.zum.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.alranor.ui_components.ZumTextView;
import com.alranor.zum.R;

public final class RiderProfileBinding {
	@NonNull
	public final ShapeableImageView avatarImage;
	
	@NonNull
	private final LinearLayout rootView;
	
	@NonNull
	public final AppCompatImageView iconImage;
	
	@NonNull
	public final ZumTextView nameText;
	
	@NonNull
	public final ZumTextView emailText;
	public final ZumTextView statusText;
	
	@NonNull
	public final ZumTextView subtitleText;
	
	@NonNull
	public final ZumTextView titleText;
	
	private RiderProfileBinding(@NonNull LinearLayout rootView, @NonNull AppCompatImageView iconImage, @NonNull ZumTextView titleText, @NonNull ZumTextView subtitleText, @NonNull ShapeableImageView avatarImage, @NonNull ZumTextView nameText, @NonNull ZumTextView emailText, @NonNull ZumTextView statusText) {
		this.rootView = rootView;
		this.iconImage = iconImage;
		this.titleText = titleText;
		this.subtitleText = subtitleText;
		this.avatarImage = avatarImage;
		this.nameText = nameText;
		this.emailText = emailText;
		this.statusText = statusText;
	}
	
	@NonNull
	public static RiderProfileBinding bind(@NonNull View rootView) {
		int id;
		// The nested ifs test the views in the order icon, title, subtitle, avatar, name, e-mail,
		// status, and id holds the ID of the view just searched. Example: if the avatar is absent,
		// the block is left with id equal to R.id.avatarImage. Name, e-mail and status are then
		// never searched, and the message names the avatar resource.
		missingId:
		{
			id = R.id.iconImage;
			AppCompatImageView iconImage = ViewBindings.findChildViewById(rootView, id);
			if (iconImage != null) {
				id = R.id.titleText;
				ZumTextView titleText = ViewBindings.findChildViewById(rootView, id);
				if (titleText != null) {
					id = R.id.subtitleText;
					ZumTextView subtitleText = ViewBindings.findChildViewById(rootView, id);
					if (subtitleText != null) {
						id = R.id.avatarImage;
						ShapeableImageView avatarImage = ViewBindings.findChildViewById(rootView, id);
						if (avatarImage != null) {
							id = R.id.nameText;
							ZumTextView nameText = ViewBindings.findChildViewById(rootView, id);
							if (nameText != null) {
								id = R.id.emailText;
								ZumTextView emailText = ViewBindings.findChildViewById(rootView, id);
								if (emailText != null) {
									id = R.id.statusText;
									ZumTextView statusText = ViewBindings.findChildViewById(rootView, id);
									if (statusText != null) {
										// The root must be a LinearLayout; any other root type
										// makes this cast throw ClassCastException.
										return new RiderProfileBinding((LinearLayout) rootView, iconImage, titleText, subtitleText, avatarImage, nameText, emailText, statusText);
									}
								}
							}
						}
					}
				}
			}
			break missingId;
		}
		// getResourceName gives the full package:type/entry name of the missing ID, and the
		// failure is reported as a NullPointerException.
		String missingId = rootView.getResources().getResourceName(id);
		throw new NullPointerException("Missing required view with ID: ".concat(missingId));
	}
	
	@NonNull
	public static RiderProfileBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
		// The parent is passed only for layout params. The root is added to it below, so bind
		// always receives the inflated root itself.
		View root = inflater.inflate(R.layout.rider_profile, parent, false);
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
