/*
 * Boolean test applied to a single ChangeEvent to decide whether it passes.
 */
package app.events;

import model.ChangeEvent;

public interface ChangeFilter {
    boolean accept(ChangeEvent change);
}
