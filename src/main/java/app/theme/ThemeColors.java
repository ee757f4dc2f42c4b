/*
 * Static helpers that resolve color ints or ColorStateLists for attribute ids through
 * MaterialAttributes and combine colors. Single-color lookups end in resolveTypedColor, which
 * prefers a TypedValue's resource id over its raw data.
 */
package app.theme;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.core.graphics.ColorUtils;

import com.google.android.material.resources.MaterialAttributes;

public class ThemeColors {
    private ThemeColors() {
    }

    public static int withAlpha(int i, int i2) {
        // Scales the color's own alpha by i2 over 255 with integer division, e.g. alpha 200 and i2
        // 128 give 100, and passes that with i to ColorUtils.q.
        return ColorUtils.q(i, (Color.alpha(i) * i2) / 255);
    }

    public static int resolveColorOrDefault(Context context, int i, int i2) {
        Integer resolveOptionalColor = resolveOptionalColor(context, i);
        // i2 is returned unchanged when the attribute yields no value.
        if (resolveOptionalColor != null) {
            i2 = resolveOptionalColor.intValue();
        }
        return i2;
    }

    public static int resolveColorByName(Context context, int i, String name) {
        return resolveTypedColor(context, MaterialAttributes.e(context, i, name));
    }

    public static int resolveViewColor(View view, int i) {
        return resolveTypedColor(view.getContext(), MaterialAttributes.f(view, i));
    }

    public static int resolveViewColorOrDefault(View view, int i, int i2) {
        return resolveColorOrDefault(view.getContext(), i, i2);
    }

    public static Integer resolveOptionalColor(Context context, int i) {
        TypedValue value = MaterialAttributes.a(context, i);
        if (value == null) {
            return null;
        }
        return Integer.valueOf(resolveTypedColor(context, value));
    }

    public static ColorStateList resolveColorStateList(Context context, int i) {
        TypedValue value = MaterialAttributes.a(context, i);
        if (value == null) {
            return null;
        }
        // A resource id wins, then nonzero raw data as a one-color list; data of 0 returns null
        // just as an unresolved attribute does.
        if (value.resourceId != 0) {
            return ContextCompat.getColorStateList(context, value.resourceId);
        }
        if (value.data != 0) {
            return ColorStateList.valueOf(value.data);
        }
        return null;
    }

    public static boolean isLightColor(int i) {
        // Color 0 is never light; any other is compared against 0.5 via ColorUtils.g.
        return i != 0 && ColorUtils.g(i) > 0.5d;
    }

    public static int blendColor(int i, int i2) {
        // The arguments reach ColorUtils.l in swapped order, i2 first.
        return ColorUtils.l(i2, i);
    }

    public static int blendColorWithAlpha(int i, int i2, float f) {
        // i2's alpha is multiplied by f and rounded, e.g. 255 and 0.4 give 102, before blending
        // with i.
        return blendColor(i, ColorUtils.q(i2, Math.round(Color.alpha(i2) * f)));
    }

    public static int blendViewColors(View view, int i, int i2, float f) {
        return blendColorWithAlpha(resolveViewColor(view, i), resolveViewColor(view, i2), f);
    }

    private static int resolveTypedColor(Context context, TypedValue typedValue) {
        // The TypedValue must be non-null; resolveColorByName and resolveViewColor pass theirs
        // without a check.
        return typedValue.resourceId != 0 ? ContextCompat.getColor(context, typedValue.resourceId) : typedValue.data;
    }
}
