/*
 * Immutable button description: its type string is mapped onto ActionType, and its order value
 * drives sorting through compareTo.
 */
package com.alranor.zum.data.model.prompt;

import com.alranor.zum.aplication.ZumApplication;

public class ActionButton implements Comparable<ActionButton> {

    public final ActionType actionType;
    public final String text;
    public final String analyticsId;
    public final int order;

    @Override
    public int compareTo(ActionButton other) {
        // Ascending by order, so a button with order 1 sorts before one with order 2.
        return Integer.compare(this.order, other.order);
    }

    public ActionButton(String actionType, String text, String analyticsId, int order) {
        // The input is lowercased with the app locale because the ActionType constants are
        // lower-case, so "RATE" gives rate. Any other name throws IllegalArgumentException.
        this.actionType = ActionType.valueOf(actionType.toLowerCase(ZumApplication.getLocale()));
        this.text = text;
        this.analyticsId = analyticsId;
        this.order = order;
    }
}
