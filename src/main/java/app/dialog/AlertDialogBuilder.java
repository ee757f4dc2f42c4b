/*
 * Builds app-styled alert dialogs on top of AlertDialog.Builder. Construction runs in a fixed
 * order: static helpers pick the themed context and theme id for the superclass, then the
 * constructor reads the dialog insets and background tint and prepares a MaterialShapeDrawable
 * background. The many single-letter overrides only forward to the superclass and narrow the
 * return type so chains stay typed. When a() obtains the dialog from the superclass, the stored
 * background is wrapped in an InsetDrawable using the same insets that the decor view's touch
 * listener receives.
 */
package app.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;
import android.view.View;
import android.view.Window;
import android.widget.ListAdapter;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.view.ContextThemeWrapper;
import androidx.core.view.ViewCompat;

import com.google.android.material.resources.MaterialAttributes;
import com.google.android.material.shape.MaterialShapeDrawable;

import app.overlay.ThemeOverlay;
import app.resources.AttrIds2;
import app.resources.DialogAttrs;
import app.resources.DialogStyles;
import app.theme.ThemeColors;

public class AlertDialogBuilder extends AlertDialog.Builder {
    /**
     * Default style attribute and resource, used both for wrapping the context and for reading
     * insets and colors; the static block sets them before any constructor runs.
     */
    private static final int DEFAULT_STYLE_ATTR;
    private static final int DEFAULT_STYLE_RES;
    /**
     * Inset rect resolved once per builder, already mirrored for right-to-left layouts; a() shares
     * it between the inset background and the touch listener.
     */
    private final Rect insets;
    private static final int THEME_OVERLAY_ATTR;
    /**
     * Built in the constructor and only used when a() produces the dialog.
     */
    private Drawable background;

    static {
        DEFAULT_STYLE_ATTR = DialogAttrs.dialogStyle;
        DEFAULT_STYLE_RES = DialogStyles.defaultDialog;
        THEME_OVERLAY_ATTR = DialogAttrs.dialogTheme;
    }

    /**
     * Passing 0 makes the theme id come from the overlay attribute.
     */
    public AlertDialogBuilder(Context ctx) {
        this(ctx, 0);
    }

    public AlertDialogBuilder(Context ctx, int themeId) {
        // Both arguments come from static helpers because no instance method can run before super;
        // the theme id is resolved from the caller's unwrapped context. Insets below use the
        // default style, not themeId.
        super(createThemedContext(ctx), resolveThemeId(ctx, themeId));
        Context ctxThemed = b();
        Resources.Theme theme = ctxThemed.getTheme();
        int styleAttr = DEFAULT_STYLE_ATTR;
        int styleRes = DEFAULT_STYLE_RES;
        this.insets = DialogUtils.resolveInsets(ctxThemed, styleAttr, styleRes);

        // Fallback color, resolved from the dialog background color attribute while passing this
        // class's canonical name; a dialogBackgroundTint set in the styled attributes replaces it.
        int defaultBgColor = ThemeColors.resolveColorByName(ctxThemed, DialogAttrs.dialogBackgroundColor, this.getClass().getCanonicalName());
        TypedArray a = ctxThemed.obtainStyledAttributes(null, AttrIds2.dialog, styleAttr, styleRes);
        int backgroundColor = a.getColor(AttrIds2.dialogBackgroundTint, defaultBgColor);
        // The TypedArray is recycled right after its one read and must not be touched afterwards.
        a.recycle();

        MaterialShapeDrawable bgDrawable = new MaterialShapeDrawable(ctxThemed, null, styleAttr, styleRes);
        bgDrawable.Q(ctxThemed);
        bgDrawable.b0(ColorStateList.valueOf(backgroundColor));
        TypedValue cornerRadiusValue = new TypedValue();
        theme.resolveAttribute(android.R.attr.dialogCornerRadius, cornerRadiusValue, true);
        float cornerRadius = cornerRadiusValue.getDimension(this.b().getResources().getDisplayMetrics());
        // The corner radius reaches Y only when the resolved value's type equals 5 and the
        // dimension is not negative; otherwise Y is not called.
        if (cornerRadiusValue.type == 5 && cornerRadius >= 0.0F) {
            bgDrawable.Y(cornerRadius);
        }
        this.background = bgDrawable;
    }

    /**
     * Resolves the overlay id from the original context, wraps that context with the default
     * style, and adds a ContextThemeWrapper only for a nonzero overlay; e.g. overlay 0 returns the
     * wrapped context as is.
     */
    private static Context createThemedContext(Context context) {
        int themeOverlayResId = resolveThemeOverlay(context);
        Context themedContext = ThemeOverlay.wrap(context, null, DEFAULT_STYLE_ATTR, DEFAULT_STYLE_RES);
        return themeOverlayResId == 0 ? themedContext : new ContextThemeWrapper(themedContext, themeOverlayResId);
    }

    private static int resolveThemeOverlay(Context context) {
        TypedValue typedValue = MaterialAttributes.a(context, THEME_OVERLAY_ATTR);
        // 0 stands for no overlay when no TypedValue comes back.
        return typedValue == null ? 0 : typedValue.data;
    }

    private static int resolveThemeId(Context context, int themeResId) {
        // An explicit nonzero themeResId wins; 0 falls back to the overlay id, which may itself be
        // 0.
        return themeResId == 0 ? resolveThemeOverlay(context) : themeResId;
    }

    /**
     * Each override forwards to the superclass and casts the result so chained calls keep this
     * type; the cast holds only while the superclass method returns this builder, otherwise it
     * throws ClassCastException.
     */
    @Override
    public AlertDialogBuilder c(ListAdapter adapter, DialogInterface.OnClickListener listener) {
        return (AlertDialogBuilder) super.c(adapter, listener);
    }

    @Override
    public AlertDialogBuilder d(boolean z) {
        return (AlertDialogBuilder) super.d(z);
    }

    @Override
    public AlertDialogBuilder e(View view) {
        return (AlertDialogBuilder) super.e(view);
    }

    @Override
    public AlertDialogBuilder f(Drawable drawable) {
        return (AlertDialogBuilder) super.f(drawable);
    }

    @Override
    public AlertDialogBuilder g(CharSequence[] charSequenceArr, DialogInterface.OnClickListener onClickListener) {
        return (AlertDialogBuilder) super.g(charSequenceArr, onClickListener);
    }

    @Override
    public AlertDialogBuilder h(int i) {
        return (AlertDialogBuilder) super.h(i);
    }

    @Override
    public AlertDialogBuilder i(CharSequence charSequence) {
        return (AlertDialogBuilder) super.i(charSequence);
    }

    @Override
    public AlertDialogBuilder j(CharSequence[] charSequenceArr, boolean[] zArr, DialogInterface.OnMultiChoiceClickListener onMultiChoiceClickListener) {
        return (AlertDialogBuilder) super.j(charSequenceArr, zArr, onMultiChoiceClickListener);
    }

    @Override
    public AlertDialogBuilder k(int i, DialogInterface.OnClickListener onClickListener) {
        return (AlertDialogBuilder) super.k(i, onClickListener);
    }

    @Override
    public AlertDialogBuilder l(CharSequence charSequence, DialogInterface.OnClickListener onClickListener) {
        return (AlertDialogBuilder) super.l(charSequence, onClickListener);
    }

    @Override
    public AlertDialogBuilder m(int i, DialogInterface.OnClickListener onClickListener) {
        return (AlertDialogBuilder) super.m(i, onClickListener);
    }

    @Override
    public AlertDialogBuilder n(CharSequence charSequence, DialogInterface.OnClickListener onClickListener) {
        return (AlertDialogBuilder) super.n(charSequence, onClickListener);
    }

    @Override
    public AlertDialogBuilder o(DialogInterface.OnKeyListener onKeyListener) {
        return (AlertDialogBuilder) super.o(onKeyListener);
    }

    @Override
    public AlertDialogBuilder p(int i, DialogInterface.OnClickListener onClickListener) {
        return (AlertDialogBuilder) super.p(i, onClickListener);
    }

    @Override
    public AlertDialogBuilder q(CharSequence charSequence, DialogInterface.OnClickListener onClickListener) {
        return (AlertDialogBuilder) super.q(charSequence, onClickListener);
    }

    @Override
    public AlertDialogBuilder r(ListAdapter listAdapter, int i, DialogInterface.OnClickListener onClickListener) {
        return (AlertDialogBuilder) super.r(listAdapter, i, onClickListener);
    }

    @Override
    public AlertDialogBuilder s(CharSequence[] charSequenceArr, int i, DialogInterface.OnClickListener onClickListener) {
        return (AlertDialogBuilder) super.s(charSequenceArr, i, onClickListener);
    }

    @Override
    public AlertDialogBuilder t(int i) {
        return (AlertDialogBuilder) super.t(i);
    }

    @Override
    public AlertDialogBuilder u(CharSequence charSequence) {
        return (AlertDialogBuilder) super.u(charSequence);
    }

    @Override
    public AlertDialogBuilder v(View view) {
        return (AlertDialogBuilder) super.v(view);
    }

    @Override
    public AlertDialog a() {
        // The superclass produces the dialog first; its window then gets the inset-wrapped
        // background.
        AlertDialog alertDialog = super.a();
        Window window = alertDialog.getWindow();
        View decorView = window.getDecorView();

        // a0 is reachable only through the MaterialShapeDrawable cast, so any other drawable skips
        // that call.
        if (this.background instanceof MaterialShapeDrawable) {
            ((MaterialShapeDrawable) this.background).a0(ViewCompat.t(decorView));
        }

        Drawable backgroundDrawable = DialogUtils.createInsetDrawable(this.background, this.insets);
        window.setBackgroundDrawable(backgroundDrawable);
        // The touch listener gets the same insets rect that sized the background.
        decorView.setOnTouchListener(new DialogInsetTouchListener(alertDialog, this.insets));
        return alertDialog;
    }
}
