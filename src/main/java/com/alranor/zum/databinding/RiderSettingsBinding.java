/*
 * Gives typed access to a rider settings screen under a LinearLayout root: two linear layouts, two
 * switches, a recycler view and an included toolbar. bind looks up six children in a fixed order
 * and wraps the toolbar view in ToolbarBinding. Because of that, the nested binding's own lookups
 * run last and can also fail.
 */
package com.alranor.zum.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.alranor.ui_components.databinding.ToolbarBinding;
import com.alranor.zum.R;

public final class RiderSettingsBinding {
	@NonNull
	public final LinearLayout firstLayout;
	
	@NonNull
	public final LinearLayout secondLayout;
	
	@NonNull
	private final LinearLayout rootView;
	
	@NonNull
	public final ToolbarBinding includedPanel;
	
	@NonNull
	public final RecyclerView recyclerView;
	
	@NonNull
	public final SwitchCompat firstSwitch;
	
	@NonNull
	public final SwitchCompat secondSwitch;
	
	private RiderSettingsBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout firstLayout, @NonNull LinearLayout secondLayout, @NonNull RecyclerView recyclerView, @NonNull SwitchCompat firstSwitch, @NonNull SwitchCompat secondSwitch, @NonNull ToolbarBinding includedPanel) {
		this.rootView = rootView;
		this.firstLayout = firstLayout;
		this.secondLayout = secondLayout;
		this.recyclerView = recyclerView;
		this.firstSwitch = firstSwitch;
		this.secondSwitch = secondSwitch;
		this.includedPanel = includedPanel;
	}
	
	@NonNull
	public static RiderSettingsBinding bind(@NonNull View rootView) {
		int id;
		// A null from any lookup leaves the block with id set to that view's ID; the recycler view
		// is searched as R.id.settings_recycler_view, not under its field name. Example: if
		// secondSwitch is missing, the message names R.id.secondSwitch and the toolbar is never
		// bound.
		missingId:
		{
			id = R.id.first_layout;
			LinearLayout firstLayout = ViewBindings.findChildViewById(rootView, id);
			if (firstLayout != null) {
				id = R.id.second_layout;
				LinearLayout secondLayout = ViewBindings.findChildViewById(rootView, id);
				if (secondLayout != null) {
					id = R.id.settings_recycler_view;
					RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
					if (recyclerView != null) {
						id = R.id.firstSwitch;
						SwitchCompat firstSwitch = ViewBindings.findChildViewById(rootView, id);
						if (firstSwitch != null) {
							id = R.id.secondSwitch;
							SwitchCompat secondSwitch = ViewBindings.findChildViewById(rootView, id);
							if (secondSwitch != null) {
								id = R.id.toolbar;
								// The toolbar is found as a plain View under R.id.toolbar. It is
								// exposed as includedPanel only after ToolbarBinding.bind has
								// resolved it.
								View includedPanel = ViewBindings.findChildViewById(rootView, id);
								if (includedPanel != null) {
									ToolbarBinding binding_includedPanel = ToolbarBinding.bind(includedPanel);
									return new RiderSettingsBinding((LinearLayout) rootView, firstLayout, secondLayout, recyclerView, firstSwitch, secondSwitch, binding_includedPanel);
								}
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
	public static RiderSettingsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
		// Inflating unattached and adding by hand means bind sees the new root, not the parent; a
		// true attachToParent needs a non-null parent.
		View root = inflater.inflate(R.layout.rider_settings, parent, false);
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
