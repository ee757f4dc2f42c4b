package com.alranor.ui_components.itemtouchhelperextension;

import android.graphics.Canvas;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.ItemTouchUIUtil;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Base class for ElevationItemTouchUIUtil, which calls super for clearView and onDraw. onSelected and onDrawOver do nothing here.
 */
class DefaultItemTouchUIUtil implements ItemTouchUIUtil {

    /**
     * Left empty, so b has no effect.
     */
    @Override
    public void onSelected(@NonNull View view) {
    }

    // Puts the view back to a zero offset.
    @Override
    public void clearView(@NonNull View view) {
        ViewCompat.setTranslationX(view, 0f);
        ViewCompat.setTranslationY(view, 0f);
    }

    // Applies the dX / dY offsets to the view.
    @Override
    public void onDraw(@NonNull Canvas c,
                  @NonNull RecyclerView recyclerView,
                  @NonNull View view,
                  float dX,
                  float dY,
                  int actionState,
                  boolean isCurrentlyActive) {
        ViewCompat.setTranslationX(view, dX);
        ViewCompat.setTranslationY(view, dY);
    }

    @Override
    public void onDrawOver(@NonNull Canvas c,
                  @NonNull RecyclerView recyclerView, View view,
                  float dX,
                  float dY,
                  int actionState,
                  boolean isCurrentlyActive) {
    }
}
