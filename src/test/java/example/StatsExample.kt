/*
 * Runs the stats path once as a sample rather than a check: nothing is asserted, and each status
 * map the sink gets is printed.
 */
package example

import android.os.Looper
import app.MainActivity
import events.EventSink
import io.nekohasekai.libbox.CommandClient
import io.nekohasekai.libbox.StatusMessage
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The hosts' part: the UI listens on the stats stream, then the stand-in VPN core reports a status. */
@RunWith(RobolectricTestRunner::class)
class StatsExample {
  @Test
  fun run() {
    val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
    activity.statsHandler.onListen(EventSink { println("stats: $it") })
    CommandClient.status = StatusMessage(3, 5, 1_024, 2_048, 65_536, 131_072)
    CommandClient.report()
    // Idling runs the posted delivery, so the printed line appears here.
    shadowOf(Looper.getMainLooper()).idle()
  }
}
