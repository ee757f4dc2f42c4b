package model;

/**
 * An added or removed item, as app.events.ChangeListener receives it.
 */
public class ItemEvent {
}
