/*
 * Robolectric tests for MainActivity's stream handlers, which carry CommandClient's outbound
 * groups, status counters and service status to an EventSink. CommandClient keeps groups and
 * status in static state that report() hands on again, so each test clears that state before
 * building the activity. Sink delivery is posted to the main looper, so tests idle it before
 * checking received.
 */
package app

import android.os.Looper
import app.adapter.WrapperAdapter
import app.runnable.TaskDispatcher
import channels.ActiveGroupsChannel
import channels.ServiceStatusChannel
import channels.StatsChannel
import events.EventSink
import io.nekohasekai.libbox.CommandClient
import io.nekohasekai.libbox.OutboundGroup
import io.nekohasekai.libbox.OutboundGroupItem
import io.nekohasekai.libbox.StatusMessage
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import shared.ActivityAccess
import wrappers.ClientHolder

@RunWith(RobolectricTestRunner::class)
class StreamsTest {
  private val received = ArrayList<Any?>()
  private val sink = EventSink { received.add(it) }
  private lateinit var activity: MainActivity

  @Before
  fun start() {
    // Static state outlives each test, so leftovers would otherwise reach this test's sink.
    CommandClient.groups.clear()
    CommandClient.status = null
    activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
  }

  private fun idle() = shadowOf(Looper.getMainLooper()).idle()

  @Test
  fun mainActivityHoldsStatusAndHandlers() {
    assertSame(activity, ActivityAccess.mainActivity())
    assertTrue(activity.activeGroupsHandler.delegate is ActiveGroupsChannel)
    assertTrue(activity.serviceStatusHandler.delegate is ServiceStatusChannel)
    assertTrue(activity.statsHandler.delegate is StatsChannel)
  }

  @Test
  fun groupsReachTheSinkAsJsonUntilCancelled() {
    CommandClient.groups.add(OutboundGroup("proxy", "selector", "b", listOf(OutboundGroupItem("a", "vmess", 120), OutboundGroupItem("b", "trojan", 80))))
    activity.activeGroupsHandler.onListen(sink)
    idle()
    // Each group becomes an object with tag, type and selected, and each item carries its delay
    // under url-test-delay.
    val json = """[{"tag":"proxy","type":"selector","selected":"b","items":[{"tag":"a","type":"vmess","url-test-delay":120},{"tag":"b","type":"trojan","url-test-delay":80}]}]"""
    assertEquals(listOf(json), received)
    // A later list goes through the watcher's task.
    CommandClient.report()
    idle()
    assertEquals(listOf(json, json), received)
    activity.activeGroupsHandler.onCancel()
    assertNull((activity.activeGroupsHandler.delegate as ActiveGroupsChannel).events)
    // After onCancel the channel has no sink, so this report is dropped and the count stays at 2.
    CommandClient.report()
    idle()
    assertEquals(2, received.size)
  }

  @Test
  fun groupsAreDroppedWithoutIteratorOrSinkAndRefusedWithoutTag() {
    val channel = ActiveGroupsChannel()
    // Null groups are dropped both before the client connects and after a sink is set.
    WrapperAdapter(0, ClientHolder(channel, CommandClient.COMMAND_GROUP)).writeGroups(null)
    channel.client.connect()
    idle()
    channel.events = sink
    WrapperAdapter(0, ClientHolder(channel, CommandClient.COMMAND_GROUP)).writeGroups(null)
    idle()
    assertTrue(received.isEmpty())
    for (kind in listOf(3, 4)) {
      val untagged = arrayListOf(OutboundGroup("proxy", "selector", "a", listOf()), OutboundGroup(null, "urltest", "a", listOf()))
      // A group with a null tag throws, and the tagged group before it is not sent either, so the
      // whole list is converted before anything reaches the sink.
      assertThrows(NullPointerException::class.java) { TaskDispatcher(untagged, kind, channel).run() }
    }
    assertTrue(received.isEmpty())
    channel.client.disconnect()
  }

  @Test
  fun statusReachesTheSinkAsAnOrderedMap() {
    activity.statsHandler.onListen(sink)
    idle()
    assertTrue("a null status is dropped", received.isEmpty())
    CommandClient.status = StatusMessage(3, 5, 10, 20, 300, 400)
    CommandClient.report()
    idle()
    val map = received.single() as Map<*, *>
    assertEquals(listOf("connections-in", "connections-out", "uplink", "downlink", "uplink-total", "downlink-total"), map.keys.toList())
    // Keys keep their insertion order. The two connection counts stay Int while the four traffic
    // figures become Long; for example, 10 becomes 10L.
    assertEquals(listOf<Any>(3, 5, 10L, 20L, 300L, 400L), map.values.toList())
    activity.statsHandler.onCancel()
    assertNull((activity.statsHandler.delegate as StatsChannel).events)
    CommandClient.report()
    idle()
    assertEquals(1, received.size)
  }

  @Test
  fun serviceStatusIsObservedUntilCancelled() {
    // Cancelling a channel that never listened does nothing.
    WrapperAdapter(14, ServiceStatusChannel()).onCancel()
    activity.serviceStatusHandler.onListen(sink)
    // No idle is needed here: the value reaches the sink during setValue, and after onCancel it no
    // longer does.
    activity.serviceStatus.setValue("Started")
    activity.serviceStatusHandler.onCancel()
    activity.serviceStatus.setValue("Stopped")
    assertEquals(listOf("Started"), received)
  }

  @Test
  fun clashModesAreDrainedBeforeTheHandlerIsNeeded() {
    val modes = listOf("rule", "global").iterator()
    assertThrows(NullPointerException::class.java) {
      WrapperAdapter(0, ClientHolder(null, CommandClient.COMMAND_GROUP)).initializeClashMode(WrapperAdapter(modes), "rule")
    }
    // All the modes are read before the null holder causes the NullPointerException.
    assertFalse(modes.hasNext())
  }

  @Test
  fun plainSinkGetsWhatIsPostedWhileHeld() {
    val adapter = WrapperAdapter(22)
    adapter.postToMainThread(mapOf("a" to 1))
    // The map was posted before any sink existed. It is still delivered because the sink is read
    // only when the queued task runs, which is after onListen.
    adapter.onListen(sink)
    idle()
    adapter.onCancel()
    // After onCancel, the posted map finds no sink and is dropped.
    adapter.postToMainThread(mapOf("b" to 2))
    idle()
    assertEquals(listOf(mapOf("a" to 1)), received)
  }
}
