/*
 * Forwards item offsets, drawing under items and drawing over items to a wrapped RecyclerView
 * decoration, unchanged. A subclass can override one of the three methods to change a single phase
 * while the other two keep delegating.
 */
package decoration;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Hands every call on to the wrapped decoration.
 */
public class DecorationWrapper extends RecyclerView.ItemDecoration {
    /**
     * Must be non-null, because every override dereferences it without checking.
     */
    private final RecyclerView.ItemDecoration decoration;

    public DecorationWrapper(RecyclerView.ItemDecoration decoration) {
        this.decoration = decoration;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        decoration.getItemOffsets(outRect, view, parent, state);
    }

    @Override
    public void onDraw(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        decoration.onDraw(c, parent, state);
    }

    @Override
    public void onDrawOver(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        decoration.onDrawOver(c, parent, state);
    }
}
