/*
 * Robolectric tests that drive WrapperAdapter and TaskDispatcher against platform, library and app
 * objects, and check that each call reaches the right object with the right values. A
 * WrapperAdapter is built from a number and a target, or from plain arguments or a block, and each
 * test calls one of its interface methods. A TaskDispatcher takes a target, a number and an
 * argument, and does its work when run() is called. Work posted to the main looper runs only when
 * a test idles it.
 */
package app

import android.content.BroadcastReceiver
import android.content.ClipData
import android.content.Context
import android.content.Intent
import android.content.pm.ApplicationInfo
import android.graphics.Typeface
import android.net.Uri
import android.os.Bundle
import android.os.Looper
import android.util.Log
import android.view.ContentInfo
import android.view.View
import android.view.ViewGroup
import activity.ActivityHost
import activity.ActivityObserver
import app.adapter.WrapperAdapter
import app.runnable.TaskDispatcher
import com.google.android.material.behavior.SwipeDismissBehavior
import display.RendererHolder
import io.flutter.embedding.engine.renderer.l_2
import java.util.ArrayDeque
import kotlin.coroutines.Continuation
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.coroutines.startCoroutine
import lifecycle.LifecycleHolder
import org.chromium.support_lib_boundary.WebSettingsBoundaryInterface
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog
import providers.ContextProvider
import recycler.BoundsCallback
import recycler.ListLayoutManager
import recycler.ListLayoutParams
import streams.StreamCollector
import tasks.SerialRunner
import transport.ContextFactory
import viewcompat.ContentPayload
import work.WorkHandle
import work.WorkRegistry
import wrappers.Holder

@RunWith(RobolectricTestRunner::class)
class GlueTest {
  private val context: Context = RuntimeEnvironment.getApplication()

  @Test
  fun profileInstallResultIsLoggedAndSetAsResultCode() {
    var code = 0
    // Passed as the final receiver of the ordered broadcast, so it runs after
    // ProfileInstallReceiver and reads the result code that receiver set.
    val resultReceiver = object : BroadcastReceiver() {
      override fun onReceive(context: Context, intent: Intent) {
        code = resultCode
      }
    }
    val install = Intent("androidx.profileinstaller.action.INSTALL_PROFILE").setPackage(context.packageName)
    context.sendOrderedBroadcast(install, null, resultReceiver, null, 0, null, null)
    // Robolectric queues the broadcast on the main looper; without idling, the receivers never run
    // and code stays 0.
    shadowOf(Looper.getMainLooper()).idle()
    assertEquals(6, code)
    val log = ShadowLog.getLogsForTag("ProfileInstaller").single()
    assertEquals(Log.ERROR, log.type)
    assertEquals("RESULT_BASELINE_PROFILE_NOT_FOUND", log.msg)
    assertEquals("dexopt/baseline.prof", log.throwable.message)
    // Wrapped with 0, the receiver becomes a diagnostics callback that logs under the same tag at
    // debug level.
    val diagnostics = WrapperAdapter(0, androidx.profileinstaller.ProfileInstallReceiver())
    diagnostics.onCompressedProfile()
    // Result 1 is logged as RESULT_INSTALL_SUCCESS even though the call then throws, so the log
    // entry is written before the exception.
    assertThrows(IllegalStateException::class.java) { diagnostics.onResultReceived(1, null) }
    val infos = ShadowLog.getLogsForTag("ProfileInstaller").drop(1).map { "${it.type} ${it.msg}" }
    assertEquals(listOf("${Log.DEBUG} DIAGNOSTIC_PROFILE_IS_COMPRESSED", "${Log.DEBUG} RESULT_INSTALL_SUCCESS"), infos)
  }

  @Test
  fun listBoundsCountPaddingInsetsAndMargins() {
    // An empty onLayout keeps parent.layout from moving the child, so the child keeps the bounds
    // set on it below.
    val parent = object : ViewGroup(context) {
      override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {}
    }
    parent.setPadding(10, 0, 16, 0)
    val child = View(context)
    parent.addView(child, ListLayoutParams(80, 50).apply {
      leftMargin = 8
      rightMargin = 8
      decorInsets.set(4, 0, 4, 0)
    })
    parent.layout(0, 0, 400, 100)
    child.layout(20, 0, 100, 50)
    val bounds: BoundsCallback = WrapperAdapter(0, ListLayoutManager(parent))
    assertSame(child, bounds.getChildAt(0))
    // Parent start is padding left 10, and parent end is width 400 minus padding right 16, which
    // gives 384. Child start is left 20 minus inset 4 minus margin 8, which gives 8. Child end is
    // right 100 plus inset 4 plus margin 8, which gives 112.
    assertEquals(listOf(10, 384, 8, 112), listOf(bounds.getParentStart(), bounds.getParentEnd(), bounds.getChildStart(child), bounds.getChildEnd(child)))
  }

  @Test
  fun swipeDismissMovesTheViewToItsAllowedSide() {
    // The manifest's supportsRtl, which Robolectric does not read.
    context.applicationInfo.flags = context.applicationInfo.flags or ApplicationInfo.FLAG_SUPPORTS_RTL
    // Lays a view out 100 wide so that a dismissal shifts it by its full width, then returns what
    // perform gave and the view's left edge afterwards.
    fun swipe(direction: Int, layoutDirection: Int, behavior: SwipeDismissBehavior<View> = SwipeDismissBehavior()): Pair<Boolean, Int> {
      val view = View(context)
      view.layoutDirection = layoutDirection
      view.measure(0, 0)
      view.layout(0, 0, 100, 10)
      behavior.c = direction
      return WrapperAdapter(0, behavior).perform(view) to view.left
    }
    val startToEnd = SwipeDismissBehavior.SWIPE_DIRECTION_START_TO_END
    val endToStart = SwipeDismissBehavior.SWIPE_DIRECTION_END_TO_START
    // Start to end moves the view right in LTR, to 100, but left in RTL, to -100; end to start in
    // LTR also ends at -100.
    assertEquals(true to 100, swipe(startToEnd, View.LAYOUT_DIRECTION_LTR))
    assertEquals(true to -100, swipe(startToEnd, View.LAYOUT_DIRECTION_RTL))
    assertEquals(true to -100, swipe(endToStart, View.LAYOUT_DIRECTION_LTR))
    val refusing = object : SwipeDismissBehavior<View>() {
      override fun canSwipeDismissView(view: View) = false
    }
    assertEquals(false to 0, swipe(startToEnd, View.LAYOUT_DIRECTION_LTR, refusing))
    // This view is never measured or laid out, yet perform still fades it to alpha 0.
    val view = View(context)
    WrapperAdapter(0, SwipeDismissBehavior<View>()).perform(view)
    assertEquals(0f, view.alpha)
  }

  @Test
  fun contentInfoIsBuiltWithLinkFlagsAndExtras() {
    val clip = ClipData.newPlainText("label", "text")
    val builder = WrapperAdapter(clip, ContentInfo.SOURCE_CLIPBOARD)
    val uri = Uri.parse("https://example.org")
    val extras = Bundle().apply { putString("key", "value") }
    builder.setLinkUri(uri)
    builder.setFlags(ContentInfo.FLAG_CONVERT_TO_PLAIN_TEXT)
    builder.setExtras(extras)
    // build() returns a ContentPayload whose holder wraps the platform ContentInfo; the assertSame
    // checks below show that clip and extras are the instances passed in.
    val info = (builder.build() as ContentPayload).holder.value as ContentInfo
    assertSame(clip, info.clip)
    assertEquals(ContentInfo.SOURCE_CLIPBOARD, info.source)
    assertEquals(uri, info.linkUri)
    assertEquals(ContentInfo.FLAG_CONVERT_TO_PLAIN_TEXT, info.flags)
    assertSame(extras, info.extras)
  }

  @Test
  fun webSettingsRendererAndFontReachTheirObjects() {
    val calls = ArrayList<Any>()
    // Records every call into the shared calls list, so the last assertion checks both the values
    // and their order.
    val settings = object : WebSettingsBoundaryInterface {
      override fun setPaymentRequestEnabled(enabled: Boolean) {
        calls.add(enabled)
      }

      override fun setWebauthnSupport(support: Int) {
        calls.add(support)
      }
    }
    WrapperAdapter(0, settings).setPaymentRequestEnabled(true)
    WrapperAdapter(0, settings).setWebauthnSupport(2)
    val holder = RendererHolder()
    val renderer = l_2()
    WrapperAdapter(0, holder).attachRenderer(renderer)
    assertSame(renderer, holder.renderer)
    WrapperAdapter(0, holder).detachRenderer()
    assertNull(holder.renderer)
    // Running this dispatcher hands MONOSPACE to the font callback at once, so it lands third in
    // calls.
    TaskDispatcher(fonts.FontCallback { calls.add(it) }, 6, Typeface.MONOSPACE).run()
    assertEquals(listOf(true, 2, Typeface.MONOSPACE), calls)
  }

  @Test
  fun activityObserverIsRegistered() {
    val holder = LifecycleHolder()
    val host = object : ActivityHost {}
    TaskDispatcher(holder, 9, host).run()
    val observer = holder.registry.observers.single() as ActivityObserver
    assertSame(host, observer.host)
    assertSame(holder, observer.holder)
  }

  @Test
  fun serialRunnerRunsTasksInTurnEvenAfterAFailure() {
    val queued = ArrayDeque<Runnable>()
    val runner = SerialRunner { queued.add(it) }
    val ran = ArrayList<String>()
    runner.execute { ran.add("first"); throw IllegalStateException("first failed") }
    runner.execute { ran.add("second") }
    // Two tasks were given but only one was queued: the second waits until the first finishes.
    assertEquals(1, queued.size)
    // The first task's exception escapes its run, yet the second task is queued afterwards, as the
    // next poll shows.
    assertEquals("first failed", assertThrows(IllegalStateException::class.java) { queued.poll().run() }.message)
    queued.poll().run()
    assertEquals(listOf("first", "second"), ran)
    assertTrue(queued.isEmpty())
  }

  @Test
  fun transportContextHasTheProvidedContext() {
    val factory = WrapperAdapter(0, ContextProvider(context)).get() as ContextFactory
    assertSame(context, factory.context)
  }

  @Test
  fun streamPassesEmissionsOnAndIsReleasedWhenTheBlockThrows() {
    // Starts the collection with startCoroutine. Because emit never suspends, the coroutine
    // finishes before startCoroutine returns and outcome is already set; a collector that
    // suspended would leave it null and fail on !!.
    fun collect(stream: WrapperAdapter, into: MutableList<Any?>): Throwable? {
      var outcome: Result<Unit>? = null
      val collector = object : StreamCollector {
        override suspend fun emit(value: Any?) {
          into.add(value)
        }
      }
      suspend { stream.collect(collector) }.startCoroutine(Continuation(EmptyCoroutineContext) { outcome = it })
      return outcome!!.exceptionOrNull()
    }
    val received = ArrayList<Any?>()
    var checked: StreamCollector? = null
    assertNull(collect(WrapperAdapter { emit(1); emit(2) }, received))
    // The block keeps its collector in checked, emits 3 and then throws; collect returns that
    // exception.
    val failure = collect(WrapperAdapter { checked = this; emit(3); throw IllegalStateException("block failed") }, received)
    assertEquals("block failed", failure!!.message)
    assertEquals(listOf<Any?>(1, 2, 3), received)
    // Using the kept collector after its block has ended throws IllegalStateException and 4 never
    // arrives, so a collector is released once its block ends, even by an exception.
    val late = collect(WrapperAdapter { checked!!.emit(4) }, received)
    assertTrue(late is IllegalStateException)
    assertFalse(received.contains(4))
  }

  @Test
  fun workDoneReachesTheHandlesOwner() {
    val registry = WorkRegistry()
    // The inner adapter built from 0 is the outer adapter's first argument; onSuccess on the outer
    // one ends with the handle marking the registry done.
    WrapperAdapter(WrapperAdapter(0), Holder(WorkHandle(registry))).onSuccess(null)
    assertTrue(registry.done)
  }
}
