/*
 * Static helpers that look up a color state list or drawable by resource id for a given Context.
 */
package resources;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;

import androidx.appcompat.widget.AppCompatDrawableManager;
import androidx.core.content.ContextCompat;

public final class ResourceResolver {

    private ResourceResolver(){

    }

    /**
     * Delegates to ContextCompat, which handles API-level differences in color state list lookup.
     */
    public static ColorStateList resolveColorStateList(Context context, int resource){
        return ContextCompat.getColorStateList(context, resource);
    }

    /**
     * Goes through AppCompat's shared drawable manager rather than the Context directly.
     */
    public static Drawable resolveDrawable(Context context, int resource){
        return AppCompatDrawableManager.get().getDrawable(context, resource);
    }
}
