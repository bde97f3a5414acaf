package channels

import events.EventSink
import java.util.function.Consumer

/** Kind 1 observes the service status and sends each value to the sink. */
class EventSinkObserver(val kind: Int, val sink: EventSink) : Consumer<Any?> {
  override fun accept(value: Any?) {
    sink.success(value)
  }
}
