/*
 * Robolectric tests for TaskDispatcher tasks and helpers built on Sentry SDK classes. They cover
 * caching scope data to disk, uploading envelopes to Spotlight, registering integrations, tearing
 * down startup measurement and looking up the Choreographer. The shared logger records each
 * message as its level plus the formatted text in logs, so tests compare exact strings; all three
 * of its log forms end in that one format.
 */
package app

import android.view.Choreographer
import app.runnable.TaskDispatcher
import com.sun.net.httpserver.HttpServer
import io.sentry.Breadcrumb
import io.sentry.ILogger
import io.sentry.L_2
import io.sentry.N_2
import io.sentry.SentryEnvelope
import io.sentry.SentryEvent
import io.sentry.SentryLevel
import io.sentry.SentryOptions
import io.sentry.SpotlightIntegration
import io.sentry.android.core.ActivityLifecycleIntegration
import io.sentry.android.core.AnrIntegration
import io.sentry.android.core.PhoneStateBreadcrumbsIntegration
import io.sentry.android.core.SentryAndroidOptions
import io.sentry.android.core.SentryPerformanceProvider
import io.sentry.android.core.SystemEventsBreadcrumbsIntegration
import io.sentry.android.core.TempSensorBreadcrumbsIntegration
import io.sentry.android.core.U_2
import io.sentry.android.core.internal.util.n_2
import io.sentry.android.core.performance.c_2
import io.sentry.cache.h
import io.sentry.k_2
import io.sentry.protocol.Contexts
import io.sentry.protocol.User
import io.sentry.q1_2
import io.sentry.x
import java.io.File
import java.net.InetSocketAddress
import java.nio.file.Files
import java.util.concurrent.atomic.AtomicBoolean
import java.util.zip.GZIPInputStream
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.util.ReflectionHelpers

@RunWith(RobolectricTestRunner::class)
class SentryTest {
  private val logs = ArrayList<String>()
  private val logger = object : ILogger {
    override fun log(level: SentryLevel, message: String, vararg args: Any?) {
      // Arguments are applied with String.format, so a message with placeholders is stored filled
      // in.
      logs.add("$level " + String.format(message, *args))
    }

    override fun log(level: SentryLevel, message: String, throwable: Throwable?) {
      // The throwable's message is appended, which gives the text null when there is none.
      logs.add("$level $message ${throwable?.message}")
    }

    override fun log(level: SentryLevel, throwable: Throwable?, message: String, vararg args: Any?) {
      log(level, String.format(message, *args), throwable)
    }

    override fun isEnabled(level: SentryLevel?) = true
  }

  @Test
  fun scopeIsCachedAsJsonAndNullsDeleteIt() {
    val options = SentryOptions().apply { cacheDirPath = Files.createTempDirectory("sentry").toString() }
    val observer = h(options)
    fun cached(name: String) = File(options.cacheDirPath, ".scope-cache/$name")
    TaskDispatcher(observer, 26, User().apply { id = "42" }).run()
    TaskDispatcher(observer, 27, Contexts().apply { put("app", mapOf("name" to "vpn")) }).run()
    TaskDispatcher(observer, 28, listOf(Breadcrumb("tapped"))).run()
    TaskDispatcher(observer, 29, "checkout").run()
    assertEquals("""{"id":"42"}""", cached("user.json").readText())
    assertEquals("""{"app":{"name":"vpn"}}""", cached("contexts.json").readText())
    assertTrue(cached("breadcrumbs.json").readText().contains(""""message":"tapped""""))
    // The transaction name is stored as a JSON string, quotes included.
    assertEquals("\"checkout\"", cached("transaction.json").readText())
    // A null value deletes the matching file instead of writing null into it.
    TaskDispatcher(observer, 26, null).run()
    TaskDispatcher(observer, 29, null).run()
    assertFalse(cached("user.json").exists())
    assertFalse(cached("transaction.json").exists())
  }

  @Test
  fun envelopeIsSentToSpotlightGzipped() {
    val bodies = ArrayList<ByteArray>()
    // Port 0 lets the system pick a free port. The handler unzips each body so it can be compared
    // with the plain serialization.
    val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
    server.createContext("/stream") { exchange ->
      bodies.add(GZIPInputStream(exchange.requestBody).readBytes())
      // A length of -1 sends the 202 with no response body.
      exchange.sendResponseHeaders(202, -1)
      exchange.close()
    }
    server.start()
    try {
      val options = SentryOptions().apply { spotlightConnectionUrl = "http://127.0.0.1:${server.address.port}/stream" }
      val envelope = SentryEnvelope.from(options.serializer, SentryEvent(), null)
      // The assertion right after this call expects the upload to have finished when run()
      // returns, and the body to be the gzipped serializer output.
      TaskDispatcher(SpotlightIntegration(options, logger), 18, envelope).run()
      val expected = java.io.ByteArrayOutputStream().also { options.serializer.serialize(envelope, it) }.toByteArray()
      assertArrayEquals(expected, bodies.single())
      assertEquals(listOf("DEBUG Envelope sent to spotlight: 202"), logs)
    } finally {
      server.stop(0)
    }
    // Missing options are reported through the logger as an error rather than escaping from run().
    TaskDispatcher(SpotlightIntegration(null, logger), 18, null).run()
    assertEquals(
      "ERROR An exception occurred while creating the connection to spotlight. SentryOptions are required to send envelopes.",
      logs.last()
    )
  }

  @Test
  fun integrationsRegisterOnlyWhileOpen() {
    val options = SentryAndroidOptions()
    val anr = AnrIntegration()
    val phone = PhoneStateBreadcrumbsIntegration()
    val events = SystemEventsBreadcrumbsIntegration()
    val sensor = TempSensorBreadcrumbsIntegration()
    listOf(20 to anr, 21 to phone, 23 to events, 24 to sensor).forEach { (kind, integration) -> TaskDispatcher(integration, kind, options).run() }
    assertEquals(List(4) { options }, listOf(anr.options, phone.options, events.options, sensor.options))
    val closedAnr = AnrIntegration().apply { L = true }
    val closedPhone = PhoneStateBreadcrumbsIntegration().apply { O = true }
    val closedEvents = SystemEventsBreadcrumbsIntegration().apply { O = true }
    val closedSensor = TempSensorBreadcrumbsIntegration().apply { O = true }
    // With L or O set to true, the same calls leave options null, so nothing registers once these
    // flags are set.
    listOf(20 to closedAnr, 21 to closedPhone, 23 to closedEvents, 24 to closedSensor).forEach { (kind, integration) -> TaskDispatcher(integration, kind, options).run() }
    assertEquals(List(4) { null }, listOf(closedAnr.options, closedPhone.options, closedEvents.options, closedSensor.options))
  }

  @Test
  fun performanceTeardownRunsOncePerFlag() {
    val application = RuntimeEnvironment.getApplication()
    val provider = SentryPerformanceProvider()
    val callbacks = U_2(provider)
    provider.L = application
    provider.M = callbacks
    application.registerActivityLifecycleCallbacks(callbacks)
    val metrics = c_2.b()
    metrics.c.startUptimeMillis = 5
    val flag = AtomicBoolean()
    // The first run with a clear flag resets c's start time to 0 and removes the callbacks from
    // the application.
    TaskDispatcher(callbacks, 22, flag).run()
    assertEquals(0, metrics.c.startUptimeMillis)
    // Application keeps its lifecycle callbacks in a private list, which is read here through
    // reflection.
    assertFalse(ReflectionHelpers.getField<List<*>>(application, "mActivityLifecycleCallbacks").contains(callbacks))
    metrics.c.startUptimeMillis = 5
    // The same flag blocks a second teardown, so the 5 survives.
    TaskDispatcher(callbacks, 22, flag).run()
    assertEquals(5, metrics.c.startUptimeMillis)
    metrics.b.startUptimeMillis = 7
    // A fresh flag allows teardown again, and this run resets b's 7 to 0.
    TaskDispatcher(U_2(SentryPerformanceProvider()), 22, AtomicBoolean()).run()
    assertEquals(0, metrics.b.startUptimeMillis)
  }

  @Test
  fun choreographerIsTakenOnlyOnALooperThread() {
    val collector = n_2()
    // The test thread runs Robolectric's main looper, so Choreographer.getInstance succeeds and
    // the instance is kept in T.
    TaskDispatcher(collector, 25, logger).run()
    assertSame(Choreographer.getInstance(), collector.T)
    val other = n_2()
    // A plain thread has no Looper, so Choreographer.getInstance throws there; T stays null and
    // the error goes to the logger.
    Thread { TaskDispatcher(other, 25, logger).run() }.apply { start() }.join()
    assertNull(other.T)
    assertTrue(logs.single().startsWith("ERROR Error retrieving Choreographer instance."))
  }

  @Test
  fun remainingTasksReachTheirObjects() {
    val scopes = k_2()
    val value = q1_2()
    TaskDispatcher(scopes, 16, value).run()
    assertEquals(listOf(value), scopes.received)
    val client = L_2()
    // The options' shutdown timeout, 1234, is handed to the client as its flush timeout.
    TaskDispatcher(x(SentryOptions().apply { shutdownTimeoutMillis = 1234 }), 17, client).run()
    assertEquals(1234, client.flushTimeoutMillis)
    val first = N_2()
    val second = N_2()
    // This dispatcher takes two spans instead of a number and an argument; run stores both, in
    // order, in lastSpans.
    TaskDispatcher(ActivityLifecycleIntegration(), first, second).run()
    assertArrayEquals(arrayOf(first, second), ActivityLifecycleIntegration.lastSpans)
  }
}
