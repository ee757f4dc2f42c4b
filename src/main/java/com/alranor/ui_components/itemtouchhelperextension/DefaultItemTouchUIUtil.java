package com.alranor.ui_components.itemtouchhelperextension;

import android.graphics.Canvas;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.ItemTouchUIUtil;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Base class for ElevationItemTouchUIUtil, which calls super for a and d. b and c do nothing here.
 */
class DefaultItemTouchUIUtil implements ItemTouchUIUtil {

    /**
     * Left empty, so b has no effect.
     */
    @Override
    public void b(@NonNull View view) {
    }

    // Puts the view back to a zero offset.
    @Override
    public void a(@NonNull View view) {
        ViewCompat.K0(view, 0f);
        ViewCompat.L0(view, 0f);
    }

    // Applies the dX / dY offsets to the view.
    @Override
    public void d(@NonNull Canvas c,
                  @NonNull RecyclerView recyclerView,
                  @NonNull View view,
                  float dX,
                  float dY,
                  int actionState,
                  boolean isCurrentlyActive) {
        ViewCompat.K0(view, dX);
        ViewCompat.L0(view, dY);
    }

    @Override
    public void c(@NonNull Canvas c,
                  @NonNull RecyclerView recyclerView, View view,
                  float dX,
                  float dY,
                  int actionState,
                  boolean isCurrentlyActive) {
    }
}
