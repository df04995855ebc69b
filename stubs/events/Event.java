// Stand-in for the event type app.base.Listener handles.
package events;

public class Event {
}
