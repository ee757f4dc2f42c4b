/*
 * Callbacks for added and removed items, which receive ItemEvent, and for changes, which receive
 * ChangeEvent.
 */
package app.events;

import model.ChangeEvent;
import model.ItemEvent;

public interface ChangeListener {
    void onAdded(ItemEvent item);
    void onRemoved(ItemEvent item);
    void onChanged(ChangeEvent item);
}
