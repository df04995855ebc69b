/*
 * Declares a single callback that receives an Event to handle.
 */
package app.base;

import events.Event;

public interface Listener {
    void handleEvent(Event event);
}
