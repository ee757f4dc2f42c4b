package pager;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Puts the given margin on both sides of each page of a ViewPager2.
 */
public class PageMarginDecoration extends RecyclerView.ItemDecoration {
    private final int marginPx;

    public PageMarginDecoration(int marginPx) {
        this.marginPx = marginPx;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        outRect.left = marginPx;
        outRect.right = marginPx;
    }
}
