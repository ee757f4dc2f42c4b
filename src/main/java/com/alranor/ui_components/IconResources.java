/*
 * Re-exports thirty drawable resource ids from R under camel-case names, most of them dropping the
 * ic_ prefix of the resource name. The fields hold ids that are passed to calls such as
 * setImageResource or ContextCompat.getDrawable. The private constructor keeps the class from
 * being instantiated.
 */
package com.alranor.ui_components;

/**
 * Icons and backgrounds drawn by the ui components module.
 */
public final class IconResources {
    public static final int arrowNext = R.drawable.ic_arrow_next;
    public static final int attentionCircular = R.drawable.ic_attention_circular;
    public static final int attentionTriangular = R.drawable.ic_attention_triangular;
    public static final int bullet = R.drawable.ic_bullet;
    public static final int call = R.drawable.ic_call;
    public static final int cancelRide = R.drawable.ic_cancel_ride;
    public static final int clock = R.drawable.ic_clock;
    public static final int criticalCircular = R.drawable.ic_critical_circular;
    public static final int criticalTriangular = R.drawable.ic_critical_triangular;
    public static final int delete = R.drawable.ic_delete;
    public static final int rotateRight = R.drawable.ic_rotate_right;
    public static final int successCircular = R.drawable.ic_success_circular;
    /**
     * The Small variants are separate resource ids from successCircular and warningCircular.
     */
    public static final int successCircularSmall = R.drawable.ic_success_circular_small;
    public static final int warningCircular = R.drawable.ic_warning_circular;
    public static final int warningCircularSmall = R.drawable.ic_warning_circular_small;
    public static final int warningTriangular = R.drawable.ic_warning_triangular;
    /**
     * empty is the id of the ic_empty drawable, a real resource, not an absent value.
     */
    public static final int empty = R.drawable.ic_empty;
    public static final int card = R.drawable.ic_card;
    public static final int person = R.drawable.ic_person;
    public static final int noPerson = R.drawable.ic_no_person;
    public static final int calendar = R.drawable.ic_calendar;
    public static final int time = R.drawable.ic_time;
    public static final int pickup = R.drawable.ic_pickup;
    public static final int dropoff = R.drawable.ic_dropoff;
    /**
     * slideIcon and slideIconNeutral map to ic_slide and ic_slide_neutral.
     */
    public static final int slideIcon = R.drawable.ic_slide;
    public static final int slideIconNeutral = R.drawable.ic_slide_neutral;
    /**
     * countDownBackground and gray400 refer to drawables whose names have no ic_ prefix.
     */
    public static final int countDownBackground = R.drawable.count_down_background;
    public static final int gray400 = R.drawable.gray400;
    /**
     * The names reverse the resource order: ic_prompt becomes promptIcon and ic_confirm becomes
     * confirmIcon.
     */
    public static final int promptIcon = R.drawable.ic_prompt;
    public static final int confirmIcon = R.drawable.ic_confirm;

    private IconResources() {
    }
}
