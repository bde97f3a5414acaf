/*
 * Forwards every observed value to the sink, null included; kind is not read.
 */
package channels

import androidx.lifecycle.Observer
import events.EventSink

/** Kind 1 observes the service status and sends each value to the sink. */
class EventSinkObserver(val kind: Int, val sink: EventSink) : Observer<Any?> {
  override fun onChanged(value: Any?) {
    sink.success(value)
  }
}
