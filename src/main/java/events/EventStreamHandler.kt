/*
 * Told when listening starts, along with the sink, and when it stops.
 */
package events

interface EventStreamHandler {
  fun onListen(events: EventSink)

  fun onCancel()
}
