/*
 * Receiving end of a stream; each call delivers one event.
 */
package events;

/** The UI side's end of an event stream. */
public interface EventSink {
    void success(Object event);
}
