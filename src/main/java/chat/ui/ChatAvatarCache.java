/*
 * Keeps per-contact avatar data for chat: drawables, names passed through
 * TextUtils2.capitalizeFirst, and colour strings handed out in order from a list that
 * GradientGenerator builds between two resource colours. Drawable lookups fall back to a default
 * resolved in the constructor, and ids of length 15 or 18 are retried in their other form through
 * RecordIds. The order of putName calls decides each contact's colour.
 */
package chat.ui;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;

import com.salesforce.android.chat.ui.i_2;
import com.salesforce.android.chat.ui.k_2;

import app.util.text.TextUtils2;
import gradient.GradientGenerator;
import ids.RecordIds;
import resources.ResourceResolver;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ChatAvatarCache {

    private final Context context;
    Map<String, Drawable> drawables = new HashMap<>();
    Map<String, String> names = new HashMap<>();
    Map<String, String> colors = new HashMap<>();
    /**
     * Colour strings read later with Color.parseColor; the list's size caps how many contacts get
     * their own colour.
     */
    List<String> gradientColors;
    private Drawable defaultDrawable;

    @SuppressLint("ResourceType")
    public ChatAvatarCache(Context context) {
        this.context = context;
        defaultDrawable = ResourceResolver.resolveDrawable(context, k_2.i);
        int gradientStartColor = context.getResources().getColor(i_2.b);
        int gradientEndColor = context.getResources().getColor(i_2.c);
        gradientColors = new GradientGenerator().generate(gradientStartColor, gradientEndColor);
    }

    /**
     * Contacts with no stored colour, for example those named after the gradient ran out, get the
     * gradient start colour.
     */
    private int getColor2(String contactId) {
        if (colors.containsKey(contactId)) {
            return Color.parseColor(colors.get(contactId));
        } else {
            return context.getResources().getColor(i_2.b);
        }
    }

    /**
     * Ids of zero or below are ignored, leaving any earlier drawable for the contact in place.
     */
    public void putDrawableResource(String contactId, int drawableResId) {
        if (drawableResId > 0) {
            putDrawable(contactId, ResourceResolver.resolveDrawable(context, drawableResId));
        }
    }

    public void putDrawable(String contactId, Drawable drawable) {
        if (drawable != null) {
            drawables.put(contactId, drawable);
        }
    }

    /**
     * The index is the map size after insertion, so the third distinct id gets entry 2; re-putting
     * an id keeps the size and stores the entry at the last filled position.
     */
    public void putName(String contactId) {
        names.put(contactId, TextUtils2.capitalizeFirst(contactId));

        if (gradientColors.size() >= names.size()) {
            colors.put(contactId, gradientColors.get(names.size() - 1));
        }
    }

    public Drawable getDrawable(String contactId) {
        if (contactId == null) {
            return defaultDrawable;
        }

        // Ids may come in 15- or 18-character form; try the other form when nothing is stored
        Drawable drawable = drawables.get(contactId);

        if (drawable == null && contactId.length() == 15) {
            drawable = drawables.get(RecordIds.convertShortId(contactId));
        } else if (drawable == null && contactId.length() == 18) {
            drawable = drawables.get(RecordIds.convertLongId(contactId));
        }

        return (drawable == null) ? defaultDrawable : drawable;
    }

    public String getName(String contactId) {
        return names.get(contactId);
    }

    /**
     * Resolves the drawable on each call and tints it with MULTIPLY by the contact's colour; null
     * comes back when resolution yields null.
     */
    public Drawable getColoredDrawable(String contactId) {
        Drawable defaultDrawable = ResourceResolver.resolveDrawable(
            context,
            k_2.a
        );

        if (defaultDrawable != null) {
            defaultDrawable.setColorFilter(getColor2(contactId), PorterDuff.Mode.MULTIPLY);
        }

        return defaultDrawable;
    }

    /**
     * Stored drawables are kept. Removing shrinks names, so the next new contact takes a colour
     * index already handed out.
     */
    public void remove(String contactId) {
        names.remove(contactId);
        colors.remove(contactId);
    }
}
