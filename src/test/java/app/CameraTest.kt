/*
 * Robolectric tests for the camera surface path. Each test builds a real SurfaceProcessor with its
 * own GL looper, and idleGl drains that looper so posted work has run before the assertions. The
 * tests cover cancelling requests, providing and releasing input surfaces, registering and closing
 * outputs, when close events read their listener, surface termination logs, timeouts and completer
 * wiring. They fix the behaviour of TaskDispatcher and WrapperAdapter by their numeric kinds.
 */
package app

import android.graphics.SurfaceTexture
import android.util.Size
import android.view.Surface
import androidx.camera.core.impl.DeferrableSurface
import androidx.camera.core.impl.S_2
import app.adapter.WrapperAdapter
import app.runnable.GlRenderer
import app.runnable.SurfaceOutput
import app.runnable.SurfaceProcessor
import app.runnable.SurfaceRequestCanceller
import app.runnable.TaskDispatcher
import camera.SurfaceOutputEvent
import camera.SurfaceRequest
import capture.SurfaceProcessorNode
import errors.SurfaceRequestException
import function.Consumer
import futures.ListFuture
import futures.ResultCompleter
import java.io.IOException
import java.util.concurrent.ExecutionException
import java.util.concurrent.TimeoutException
import java.util.concurrent.atomic.AtomicReference
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog

@RunWith(RobolectricTestRunner::class)
class CameraTest {
  /**
   * JUnit makes a new instance for every test method, so each test gets a fresh processor and GL
   * thread.
   */
  private val processor = SurfaceProcessor()

  @After
  fun stop() {
    // Ends the GL HandlerThread so that threads do not pile up across tests.
    processor.glHandler.looper.quit()
  }

  /**
   * Runs everything queued on the GL looper, so assertions see the posted work already done.
   */
  private fun idleGl() = shadowOf(processor.glHandler.looper).idle()

  /**
   * Each output gets its own Surface, so outputs are distinct keys in both maps.
   */
  private fun output() = SurfaceOutput(Surface(SurfaceTexture(0)))

  /**
   * Unwraps the ExecutionException that get throws for a failed future and returns its cause.
   */
  private fun failure(future: ListFuture) = assertThrows(ExecutionException::class.java) { future.get() }.cause

  @Test
  fun cancellerFailsOrCancelsTheRequest() {
    val failed = SurfaceRequest(Size(4, 3))
    // Kind 0 fails the request with SurfaceRequestException, while kind 1 cancels it.
    SurfaceRequestCanceller(failed, 0).run()
    val error = failure(failed.surfaceFuture)
    assertTrue(error is SurfaceRequestException)
    assertEquals("Surface request will not complete.", error!!.message)
    val cancelled = SurfaceRequest(Size(4, 3))
    SurfaceRequestCanceller(cancelled, 1).run()
    assertTrue(cancelled.surfaceFuture.isCancelled)
  }

  @Test
  fun inputSurfaceIsProvidedThenReleased() {
    val request = SurfaceRequest(Size(640, 480))
    // Kind 1 on the processor serves the request on the GL thread and provides a new input
    // surface.
    processor.glExecutor.execute(TaskDispatcher(processor, 1, request))
    idleGl()
    assertEquals(1, processor.inputSurfaceCount)
    assertTrue(request.surfaceFuture.get() is Surface)
    // The count drops only after the looper is drained again, so the release runs on the GL
    // thread.
    request.close()
    idleGl()
    assertEquals(0, processor.inputSurfaceCount)
  }

  @Test
  fun inputSurfaceOfACancelledRequestIsReleasedAtOnce() {
    val request = SurfaceRequest(Size(640, 480))
    // Cancelled first, so the provided surface finds the future done and comes straight back,
    // leaving no live input.
    SurfaceRequestCanceller(request, 1).run()
    processor.glExecutor.execute(TaskDispatcher(processor, 1, request))
    idleGl()
    assertEquals(0, processor.inputSurfaceCount)
  }

  @Test
  fun outputIsRegisteredThenUnregisteredOnClose() {
    val output = output()
    val mapped = output()
    // An entry mapped in advance for the second output; registration must not overwrite it.
    processor.renderer.outputSurfaceMap[mapped.surface] = "egl surface"
    // Kind 5 registers each output it receives with the node's processor.
    val node = WrapperAdapter(5, SurfaceProcessorNode(processor))
    node.onSuccess(output)
    node.onSuccess(mapped)
    idleGl()
    assertSame(processor.glExecutor, output.executor)
    assertSame(output.surface, processor.outputSurfaces[output])
    // A new output maps to GlRenderer.NO_OUTPUT_SURFACE, while the entry mapped in advance keeps
    // its value.
    assertSame(GlRenderer.NO_OUTPUT_SURFACE, processor.renderer.outputSurfaceMap[output.surface])
    assertEquals("egl surface", processor.renderer.outputSurfaceMap[mapped.surface])
    // The close reaches the registered listener, which removes only this output from both maps.
    output.close()
    idleGl()
    assertEquals(setOf(mapped), processor.outputSurfaces.keys)
    assertFalse(processor.renderer.outputSurfaceMap.containsKey(output.surface))
  }

  @Test
  fun closeBeforeRegistrationIsDoneOnRegistration() {
    val output = output()
    // With no listener yet, the close is only recorded as pending.
    output.close()
    assertTrue(output.closePending)
    // Registration sees the pending close and undoes itself, so nothing stays registered.
    WrapperAdapter(5, SurfaceProcessorNode(processor)).onSuccess(output)
    idleGl()
    assertTrue(processor.outputSurfaces.isEmpty())
    assertTrue(processor.renderer.outputSurfaceMap.isEmpty())
  }

  @Test
  fun closedProcessorClosesTheOutput() {
    // A closed processor turns registration into a close of the output, and with no listener that
    // close is left pending.
    processor.closed.set(true)
    val output = output()
    WrapperAdapter(5, SurfaceProcessorNode(processor)).onSuccess(output)
    idleGl()
    assertTrue(output.closePending)
    assertTrue(processor.outputSurfaces.isEmpty())
  }

  @Test
  fun closeEventGoesToTheListenerReadWhenTheTaskRuns() {
    val output = output()
    val events = ArrayList<Any?>()
    val listener = AtomicReference<Consumer>(Consumer { throw AssertionError("stale listener") })
    // The task holds the reference rather than the listener, so the listener set afterwards gets
    // the event and the stale one is never called.
    val task = TaskDispatcher(output, listener)
    listener.set(Consumer { events.add(it) })
    task.run()
    assertSame(output, (events.single() as SurfaceOutputEvent).output)
  }

  @Test
  fun surfaceTerminationCountsOrThrows() {
    val surface = DeferrableSurface()
    val inUse = DeferrableSurface.n.get()
    surface.e.complete(null)
    // Once the surface's future has completed normally, kind 7 must lower the value read just
    // before by exactly one.
    TaskDispatcher(surface, 7, "").run()
    assertEquals(inUse - 1, DeferrableSurface.n.get())
    val failed = DeferrableSurface()
    failed.b = 2
    failed.e.completeExceptionally(IOException())
    // A future failed with IOException makes kind 7 throw, with the surface's state at the end of
    // the message, and log the stack text it was given.
    val error = assertThrows(IllegalArgumentException::class.java) { TaskDispatcher(failed, 7, "at Camera.open").run() }
    assertTrue(error.message!!.endsWith("[closed: false, use_count: 2] terminated with unexpected exception."))
    // The log checks read Robolectric's ShadowLog by tag.
    val logs = ShadowLog.getLogsForTag("DeferrableSurface").map { it.msg }
    assertTrue(logs.any { it.startsWith("Surface terminated[total_surfaces=") })
    assertTrue(logs.any { it.endsWith("Stack Trace:\nat Camera.open") })
  }

  @Test
  fun surfaceListTimesOutOnlyWhilePending() {
    val pending = ListFuture()
    // Kind 8 on a pending future fails it with TimeoutException through the completer.
    TaskDispatcher(pending, 8, ResultCompleter(pending)).run()
    assertTrue(failure(pending) is TimeoutException)
    val done = ListFuture()
    done.complete("surfaces")
    val untouched = ListFuture()
    // On a future that is already done, kind 8 leaves the completer's future untouched.
    TaskDispatcher(done, 8, ResultCompleter(untouched)).run()
    assertFalse(untouched.isDone)
  }

  @Test
  fun futureCallbacksEndTheirCompleterOrLog() {
    val value = ListFuture()
    // Kind 2 completes its completer's future with the success value, or with the failure.
    WrapperAdapter(2, ResultCompleter(value)).onSuccess("surface")
    assertEquals("surface", value.get())
    val failed = ListFuture()
    WrapperAdapter(2, ResultCompleter(failed)).onFailure(IOException("gone"))
    assertEquals("gone", failure(failed)!!.message)
    // Kind 5 with no node logs the failure under SurfaceProcessorNode instead of throwing.
    WrapperAdapter(5, null).onFailure(IOException())
    assertEquals("Downstream node failed to provide Surface.", ShadowLog.getLogsForTag("SurfaceProcessorNode").single().msg)
  }

  @Test
  fun completerIsAttachedOnce() {
    val chain = ListFuture()
    val attacher = WrapperAdapter(3, chain)
    val completer = ResultCompleter(chain)
    // The first attach stores the completer on the chain and returns a label naming it.
    assertEquals("FutureChain[$chain]", attacher.attachCompleter(completer))
    // A second attach throws IllegalStateException and leaves the first completer in place.
    assertThrows(IllegalStateException::class.java) { attacher.attachCompleter(ResultCompleter(chain)) }
    assertSame(completer, chain.completer)
    assertSame(S_2.M, attacher.s())
  }
}
