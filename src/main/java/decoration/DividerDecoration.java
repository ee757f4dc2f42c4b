/*
 * hasDivider decides for each child whether it gets a divider. getItemOffsets reserves heightPx
 * below such a child, and onDraw fills exactly that strip, so both rely on the same check.
 */
package decoration;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.ColorRes;
import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

/**
 * A line of the given height and colour below each row; below the last row only when showLast.
 */
public class DividerDecoration extends RecyclerView.ItemDecoration {
    private final int heightPx;
    private final int colorRes;
    private final boolean showLast;
    private final Paint paint = new Paint();

    public DividerDecoration(int heightPx, @ColorRes int colorRes, boolean showLast) {
        this.heightPx = heightPx;
        this.colorRes = colorRes;
        this.showLast = showLast;
    }

    private boolean hasDivider(View view, RecyclerView parent) {
        // Children being removed or not yet bound report NO_POSITION and get no divider, as does
        // every child when there is no adapter.
        int position = parent.getChildAdapterPosition(view);
        RecyclerView.Adapter<?> adapter = parent.getAdapter();
        if (position == RecyclerView.NO_POSITION || adapter == null) {
            return false;
        }
        // With 4 items and showLast false, positions 0 to 2 get a divider and position 3 does not;
        // with showLast true, all four do.
        return showLast || position < adapter.getItemCount() - 1;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        outRect.set(0, 0, 0, hasDivider(view, parent) ? heightPx : 0);
    }

    @Override
    public void onDraw(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        // The colour is resolved from the resource on every draw through the parent's context.
        paint.setColor(ContextCompat.getColor(parent.getContext(), colorRes));
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            if (hasDivider(child, parent)) {
                // The strip starts at the child's bottom edge and spans the parent's width inside
                // its left and right padding.
                float top = child.getBottom();
                c.drawRect(parent.getPaddingLeft(), top, parent.getWidth() - parent.getPaddingRight(), top + heightPx, paint);
            }
        }
    }
}
