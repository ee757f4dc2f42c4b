/*
 * Gives typed access to a preference row under a FrameLayout root, with a title, a value, a toggle
 * switch, a divider and a content area. inflate builds the tree unattached and passes it to bind.
 * bind looks up the five children in a fixed order and stops at the first one that is missing.
 */
package com.alranor.zum.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBindings;

import com.alranor.ui_components.ZumTextView;
import com.alranor.zum.R;

public final class PreferenceRowBinding {
	@NonNull
	public final LinearLayout contentLayout;
	public final ZumTextView titleText;
	
	public final SwitchCompat toggleSwitch;
	public final View dividerView;
	
	@NonNull
	private final FrameLayout rootView;
	
	@NonNull
	public final ZumTextView valueText;
	
	private PreferenceRowBinding(@NonNull FrameLayout rootView, @NonNull ZumTextView titleText, @NonNull View dividerView, @NonNull LinearLayout contentLayout, @NonNull ZumTextView valueText, @NonNull SwitchCompat toggleSwitch) {
		this.rootView = rootView;
		this.titleText = titleText;
		this.dividerView = dividerView;
		this.contentLayout = contentLayout;
		this.valueText = valueText;
		this.toggleSwitch = toggleSwitch;
	}
	
	@NonNull
	public static PreferenceRowBinding bind(@NonNull View rootView) {
		int id;
		// Each step assigns id before its lookup, so when the block is left through the label, id
		// names the first view not found. Example: if the title, divider and content layout are
		// found but value_text is not, the exception gives the resource name of R.id.value_text
		// and toggle_switch is never searched.
		missingId:
		{
			id = R.id.title_text;
			ZumTextView titleText = ViewBindings.findChildViewById(rootView, id);
			if (titleText != null) {
				id = R.id.divider_view;
				View dividerView = ViewBindings.findChildViewById(rootView, id);
				if (dividerView != null) {
					id = R.id.content_layout;
					LinearLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
					if (contentLayout != null) {
						id = R.id.value_text;
						ZumTextView valueText = ViewBindings.findChildViewById(rootView, id);
						if (valueText != null) {
							id = R.id.toggle_switch;
							SwitchCompat toggleSwitch = ViewBindings.findChildViewById(rootView, id);
							if (toggleSwitch != null) {
								return new PreferenceRowBinding((FrameLayout) rootView, titleText, dividerView, contentLayout, valueText, toggleSwitch);
							}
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
	public static PreferenceRowBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
		// attachToParent is false here, so the parent only supplies layout params. The root is
		// added by hand below, which needs a non-null parent when attachToParent is true.
		View root = inflater.inflate(R.layout.preference_row, parent, false);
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
