/*
 * Gives typed access to a shimmer placeholder layout under a FrameLayout root: six text labels,
 * two circular avatar images, a frame and a VeilLayout. There is no inflate here, so the binding
 * is made only by bind on a view that already exists. ContainerWithShimmerBinding does this for
 * its profile_shimmer child. rootFrame and getRoot return the same view.
 */
package com.alranor.zum.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBindings;

import com.alranor.ui_components.ZumTextView;
import com.alranor.zum.R;
import de.hdodenhof.circleimageview.CircleImageView;
import com.skydoves.androidveil.VeilLayout;

public final class ShimmerProfileBinding {
	@NonNull
	public final CircleImageView avatarOne;
	
	@NonNull
	public final CircleImageView avatarTwo;
	
	@NonNull
	public final FrameLayout containerOne;
	
	@NonNull
	public final ZumTextView labelFive;
	
	@NonNull
	public final ZumTextView labelFour;
	
	@NonNull
	public final ZumTextView labelOne;
	
	@NonNull
	public final ZumTextView labelSix;
	
	@NonNull
	public final ZumTextView labelThree;
	
	@NonNull
	public final ZumTextView labelTwo;
	
	@NonNull
	private final FrameLayout rootView;
	
	/**
	 * Set from the same cast of the root as rootView, so it is never a different view.
	 */
	public final FrameLayout rootFrame;
	
	@NonNull
	public final VeilLayout shimmerLayout;
	
	private ShimmerProfileBinding(@NonNull FrameLayout rootView, @NonNull ZumTextView labelOne, @NonNull FrameLayout containerOne, @NonNull ZumTextView labelTwo, @NonNull ZumTextView labelThree, @NonNull ZumTextView labelFour, @NonNull ZumTextView labelFive, @NonNull CircleImageView avatarOne, @NonNull ZumTextView labelSix, @NonNull CircleImageView avatarTwo, FrameLayout rootFrame, @NonNull VeilLayout shimmerLayout) {
		this.rootView = rootView;
		this.labelOne = labelOne;
		this.containerOne = containerOne;
		this.labelTwo = labelTwo;
		this.labelThree = labelThree;
		this.labelFour = labelFour;
		this.labelFive = labelFive;
		this.avatarOne = avatarOne;
		this.labelSix = labelSix;
		this.avatarTwo = avatarTwo;
		this.rootFrame = rootFrame;
		this.shimmerLayout = shimmerLayout;
	}
	
	@NonNull
	public static ShimmerProfileBinding bind(@NonNull View rootView) {
		int id;
		// Ten children are searched one by one, and id is set before each lookup so that a failure
		// reports the first missing ID. Example: if label_five is missing, the block is left with
		// id equal to R.id.label_five, and neither avatar nor the VeilLayout is searched.
		missingId:
		{
			id = R.id.label_one;
			ZumTextView labelOne = ViewBindings.findChildViewById(rootView, id);
			if (labelOne != null) {
				id = R.id.container_one;
				FrameLayout containerOne = ViewBindings.findChildViewById(rootView, id);
				if (containerOne != null) {
					id = R.id.label_two;
					ZumTextView labelTwo = ViewBindings.findChildViewById(rootView, id);
					if (labelTwo != null) {
						id = R.id.label_three;
						ZumTextView labelThree = ViewBindings.findChildViewById(rootView, id);
						if (labelThree != null) {
							id = R.id.label_four;
							ZumTextView labelFour = ViewBindings.findChildViewById(rootView, id);
							if (labelFour != null) {
								id = R.id.label_five;
								ZumTextView labelFive = ViewBindings.findChildViewById(rootView, id);
								if (labelFive != null) {
									id = R.id.avatar_one;
									CircleImageView avatarOne = ViewBindings.findChildViewById(rootView, id);
									if (avatarOne != null) {
										id = R.id.label_six;
										ZumTextView labelSix = ViewBindings.findChildViewById(rootView, id);
										if (labelSix != null) {
											id = R.id.avatar_two;
											CircleImageView avatarTwo = ViewBindings.findChildViewById(rootView, id);
											if (avatarTwo != null) {
												// The root is cast here, between the avatar and
												// VeilLayout lookups. A root that is not a
												// FrameLayout throws ClassCastException at this
												// point, before shimmer_layout is checked.
												FrameLayout rootFrame = (FrameLayout) rootView;
												id = R.id.shimmer_layout;
												VeilLayout shimmerLayout = ViewBindings.findChildViewById(rootView, id);
												if (shimmerLayout != null) {
													return new ShimmerProfileBinding((FrameLayout) rootView, labelOne, containerOne, labelTwo, labelThree, labelFour, labelFive, avatarOne, labelSix, avatarTwo, rootFrame, shimmerLayout);
												}
											}
										}
									}
								}
							}
						}
					}
				}
			}
			break missingId;
		}
		// When this binding is made inside ContainerWithShimmerBinding.bind, this exception
		// propagates out of that method, so a missing placeholder child fails the whole container
		// binding.
		String missingId = rootView.getResources().getResourceName(id);
		throw new NullPointerException("Missing required view with ID: ".concat(missingId));
	}
	
	@NonNull
	public FrameLayout getRoot() {
		return rootView;
	}
}
