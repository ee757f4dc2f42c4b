/*
 * Supplies the kid-mode entries of the side menu, taking labels from the menu_kid_item_names
 * string array and inflating one view_menu_item row per entry. Binding a row stores it in the
 * shared itemViews slot, fills its label and icon, and sets a click that records the position,
 * refreshes the highlight through updateSelection and then reports the position to the registered
 * listener.
 */
package com.alranor.zum.ui.main;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.alranor.core.util.ImageTinter;
import com.alranor.zum.R;

public class KidMenuAdapter extends MenuAdapter {

    public KidMenuAdapter(Context context) {
        // itemViews gets one slot per label, so every position passed to bindView has a place to
        // be stored for updateSelection.
        labels = context.getResources().getStringArray(R.array.menu_kid_item_names);
        itemViews = new View[labels.length];
    }

    @Override
    public int getCount() {
        return labels.length;
    }

    @Override
    public View createView(ViewGroup parent) {
        // The inflater is passed no parent, so the row comes back unattached for the stack view to
        // add.
        return ((LayoutInflater) parent
                .getContext()
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE))
                .inflate(R.layout.view_menu_item, null);
    }

    @Override
    public void bindView(View view, final int position) {
        // The row is kept so that a later click on any row can change this row's selected state.
        itemViews[position] = view;

        TextView labelView = view.findViewById(R.id.menu_item_layout_label);
        ImageView iconView = view.findViewById(R.id.menu_item_image_view);

        labelView.setText(labels[position]);

        applyKidIcon(iconView, view.getContext(), position);

        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // selectedPosition must be set before updateSelection, which marks only the view
                // at that index as selected.
                selectedPosition = position;
                updateSelection();
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(selectedPosition);
                }
            }
        });
    }

    /**
     * Only position 0 gets a tinted icon (ic_car); any other position keeps whatever image the row
     * layout provides.
     */
    private void applyKidIcon(ImageView icon, Context context, int position) {
        switch (position) {
            case 0:
                // carro
                ImageTinter.INSTANCE.tintImage(context, icon, R.drawable.ic_car);
                break;
        }
    }
}
