/*
 * Parent-mode side menu with exactly three entries from the menu_item_names array; the constructor
 * rejects any other count. initMenuStates gives entries 0 and 1 an ENABLED state, and gives entry
 * 2 one only when parentSessionActive is true. bindView hides any row whose state is neither
 * ENABLED nor DEPRECATED and gives each visible row a click that updates the selection and
 * notifies the listener.
 */
package com.alranor.zum.ui.main;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.alranor.core.util.ImageTinter;
import com.alranor.zum.R;
import com.alranor.zum.data.model.ConfigParam;

import java.util.HashMap;

public class ParentMenuAdapter extends MenuAdapter {

    /**
     * Supplied by the activity from the developer-mode flag, and fixed for this adapter's
     * lifetime.
     */
    private final boolean parentSessionActive;
    /**
     * Keyed by label text, so two identical labels would share one state.
     */
    private final HashMap menuEnabledStates = new HashMap<String, ConfigParam>();

    public ParentMenuAdapter(Context context, boolean parentSessionActive) throws Exception {
        labels = context.getResources().getStringArray(R.array.menu_item_names);
        // Positions 0 to 2 carry fixed meanings here and in the activity's click handling, so any
        // other size is rejected with a checked exception.
        if (labels.length != 3) {
            throw new Exception("The menu_item_name array has been changed, please update the StackParentMenuAdapter behavior!");
        }
        this.parentSessionActive = parentSessionActive;
        itemViews = new View[labels.length];
        initMenuStates(labels);
    }
    private void initMenuStates(String[] labels) {
        for (int i = 0; i < labels.length; i++) {
            String name = labels[i];
            // Example: with parentSessionActive false, the third label gets no entry, the lookup
            // returns null and the row is hidden.
            if (i == 2) { // Developer Options
                if (parentSessionActive) {
                    menuEnabledStates.put(name, ConfigParam.ENABLED);
                }
            } else {
                menuEnabledStates.put(name, ConfigParam.ENABLED);
            }
        }
    }
    @Override
    public int getCount() {
        return labels.length;
    }

    @Override
    public View createView(ViewGroup parent) {
        return ((LayoutInflater) parent
                .getContext()
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE))
                .inflate(R.layout.view_menu_item, null);
    }
    @Override
    public void bindView(final View parent, final int position) {
        final String name = labels[position];
        itemViews[position] = parent;

        FrameLayout menuItemLayout = parent.findViewById(R.id.menu_item_layout);
        TextView menuItemLabel = parent.findViewById(R.id.menu_item_layout_label);
        ImageView menuItemImageView = parent.findViewById(R.id.menu_item_image_view);

        menuItemLabel.setText(labels[position]);

        applyParentIcon(menuItemImageView, parent.getContext(), position);

        // DEPRECATED still counts as visible; a missing entry (null) or any other state hides the
        // row.
        boolean enabled = menuEnabledStates.get(name) == ConfigParam.ENABLED || menuEnabledStates.get(name) == ConfigParam.DEPRECATED;

        if (enabled) {
            menuItemLayout.setVisibility(View.VISIBLE);
            // Hidden rows get no click listener, so they cannot change the selection.
            parent.setOnClickListener(v -> onMenuItemClicked(position, v));
        } else {
            menuItemLayout.setVisibility(View.GONE);
        }
    }

    private void onMenuItemClicked(int position, View v) {
        selectedPosition = position;
        updateSelection();

        if (itemClickListener != null) {
            itemClickListener.onItemClick(selectedPosition);
        }
    }
    /**
     * Position 0 gets the folder icon, and positions 1 and 2 both get the car icon.
     */
    private void applyParentIcon(ImageView icon, Context context, int position) {
        switch (position) {
            case 0:
                ImageTinter.INSTANCE.tintImage(context, icon, R.drawable.ic_folder_24px);
                break;

            case 1:
            case 2:
                ImageTinter.INSTANCE.tintImage(context, icon, R.drawable.ic_car);
                break;
        }
    }

}
