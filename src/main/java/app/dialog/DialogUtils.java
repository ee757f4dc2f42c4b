/*
 * Static helpers that read a dialog's four inset dimensions from styled attributes and wrap a
 * background in an InsetDrawable with them.
 */
package app.dialog;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.InsetDrawable;
import android.view.View;

import com.google.android.material.internal.E_2;

import app.resources.AttrIds2;
import app.resources.DialogDimens;

public class DialogUtils {
    private DialogUtils() {}

    /**
     * Each side takes the styled dimension if set, else the matching DialogDimens default; the
     * array is recycled before the direction check. Under right-to-left layout left and right
     * swap, so left 24 and right 16 become a Rect of 16, top, 24, bottom.
     */
    public static Rect resolveInsets(Context context, int defStyleAttr, int defStyleRes) {
        TypedArray typedArray = E_2.i(context, null, AttrIds2.dialog, defStyleAttr, defStyleRes);
        int insetLeft = typedArray.getDimensionPixelSize(AttrIds2.dialogInsetLeft, context.getResources().getDimensionPixelSize(DialogDimens.insetLeft));
        int insetTop = typedArray.getDimensionPixelSize(AttrIds2.dialogInsetTop, context.getResources().getDimensionPixelSize(DialogDimens.insetTop));
        int insetRight = typedArray.getDimensionPixelSize(AttrIds2.dialogInsetRight, context.getResources().getDimensionPixelSize(DialogDimens.insetRight));
        int insetBottom = typedArray.getDimensionPixelSize(AttrIds2.dialogInsetBottom, context.getResources().getDimensionPixelSize(DialogDimens.insetBottom));
        typedArray.recycle();

        boolean isRtl = context.getResources().getConfiguration().getLayoutDirection() == View.LAYOUT_DIRECTION_RTL;
        return isRtl
                ? new Rect(insetRight, insetTop, insetLeft, insetBottom)
                : new Rect(insetLeft, insetTop, insetRight, insetBottom);
    }

    public static InsetDrawable createInsetDrawable(Drawable background, Rect insets) {
        // The rect must be non-null; its four sides map one to one onto the drawable's insets.
        return new InsetDrawable(background, insets.left, insets.top, insets.right, insets.bottom);
    }
}
