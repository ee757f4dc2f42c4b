package model;

/**
 * An in-place change, as app.events.ChangeListener and ChangeFilter receive it.
 */
public class ChangeEvent {
}
