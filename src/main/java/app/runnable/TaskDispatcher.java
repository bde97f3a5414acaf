/*
 * Packs many unrelated deferred jobs into one Runnable: a kind number fixed at construction picks
 * a branch of run, and that branch casts the two stored objects to the types it expects. The
 * branches cover camera surface wiring on the GL thread and forwarding scanner replies, outbound
 * group lists and traffic stats to platform channels and callbacks. They also cover running a task
 * and then advancing a serial runner, and Sentry integration setup, envelope sending and scope
 * caching. Three branches call private helpers and the rest run inline. Apart from the objects
 * passed in, runs share no state, so each caller must pair a kind with objects of matching types.
 */
package app.runnable;

import collections.Maps;

import barcode.ScanRequest;

import channels.StatsChannel;

import android.app.Application;
import android.graphics.SurfaceTexture;
import android.graphics.Typeface;
import android.util.Size;
import android.view.Choreographer;
import android.view.Surface;

import androidx.camera.core.impl.DeferrableSurface;

import activity.ActivityHost;

import io.nekohasekai.libbox.OutboundGroup;
import io.nekohasekai.libbox.OutboundGroupItem;
import io.nekohasekai.libbox.OutboundGroupItemIterator;
import io.nekohasekai.libbox.StatusMessage;
import io.sentry.ILogger;
import io.sentry.L_2;
import io.sentry.N_2;
import io.sentry.SentryEnvelope;
import io.sentry.SentryLevel;
import io.sentry.SentryOptions;
import io.sentry.SpotlightIntegration;
import io.sentry.android.core.ActivityLifecycleIntegration;
import io.sentry.android.core.AnrIntegration;
import io.sentry.android.core.PhoneStateBreadcrumbsIntegration;
import io.sentry.android.core.SentryAndroidOptions;
import io.sentry.android.core.SentryPerformanceProvider;
import io.sentry.android.core.SystemEventsBreadcrumbsIntegration;
import io.sentry.android.core.TempSensorBreadcrumbsIntegration;
import io.sentry.android.core.U_2;
import io.sentry.q1_2;
import io.sentry.x;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeoutException;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;
import java.util.zip.GZIPOutputStream;

import lifecycle.LifecycleHolder;

import camera.SurfaceRequest;

/** Runs one small task, picked by {@link #kind}, on the two objects it was built with. */
public final class TaskDispatcher implements Runnable {
    /**
     * Selects the branch of run; any value no case matches, including negatives and values above
     * 28, runs the default branch.
     */
    public final int kind;
    /**
     * Each branch casts primary and secondary to its own types, so a kind paired with objects of
     * the wrong types fails with a ClassCastException only when run executes, not at construction.
     */
    public final Object primary;
    public final Object secondary;

    /**
     * Always builds kind 2, which reads the consumer out of the reference at run time, so a
     * consumer stored after construction still receives the event.
     */
    public TaskDispatcher(SurfaceOutput surfaceOutput, AtomicReference consumerReference) {
        this.kind = 2;
        this.primary = surfaceOutput;
        this.secondary = consumerReference;
    }

    /**
     * The argument order differs from the field order: secondary comes before kind, and primary
     * comes after it.
     */
    public TaskDispatcher(Object secondary, int kind, Object primary) {
        this.kind = kind;
        this.secondary = secondary;
        this.primary = primary;
    }

    /**
     * Builds kind 19; the integration argument is not stored, first becomes secondary and second
     * becomes primary, the order in which case 19 passes them on.
     */
    public TaskDispatcher(ActivityLifecycleIntegration activityLifecycleIntegration, N_2 first, N_2 second) {
        this.kind = 19;
        this.secondary = first;
        this.primary = second;
    }

    /**
     * Runs its body at most once per AtomicBoolean: only the caller whose compareAndSet flips it
     * from false to true gets through, so repeated or concurrent runs do nothing. Under the
     * provider's monitor it calls e on two metrics fields, then removes the lifecycle callbacks
     * from the application, skipping that step when either the application or the callbacks are
     * null.
     */
    private final void unregisterPerformanceCallbacks() {
        U_2 performanceCallbacks = (U_2) this.secondary;
        if (((AtomicBoolean) this.primary).compareAndSet(false, true)) {
            SentryPerformanceProvider sentryPerformanceProvider = performanceCallbacks.N;
            synchronized (sentryPerformanceProvider) {
                io.sentry.android.core.performance.c_2 metrics = io.sentry.android.core.performance.c_2.b();
                metrics.c.e();
                metrics.b.e();
                Application application = sentryPerformanceProvider.L;
                if (application != null) {
                    U_2 lifecycleCallbacks = sentryPerformanceProvider.M;
                    if (lifecycleCallbacks != null) {
                        application.unregisterActivityLifecycleCallbacks(lifecycleCallbacks);
                    }
                }
            }
        }
    }

    /**
     * Tests flag O and calls b inside one synchronized block on P, so the test and the
     * registration cannot interleave with other code holding P; a set flag skips registration.
     */
    private final void registerSystemEventsBreadcrumbs() {
        SystemEventsBreadcrumbsIntegration systemEventsBreadcrumbsIntegration = (SystemEventsBreadcrumbsIntegration) this.secondary;
        SentryOptions sentryOptions = (SentryOptions) this.primary;
        synchronized (systemEventsBreadcrumbsIntegration.P) {
            if (!systemEventsBreadcrumbsIntegration.O) {
                systemEventsBreadcrumbsIntegration.b((SentryAndroidOptions) sentryOptions);
            }
        }
    }

    /**
     * Same guarded pattern as the system-events helper, but the options are passed as plain
     * SentryOptions without the Android cast.
     */
    private final void registerTempSensorBreadcrumbs() {
        TempSensorBreadcrumbsIntegration tempSensorBreadcrumbsIntegration = (TempSensorBreadcrumbsIntegration) this.secondary;
        SentryOptions sentryOptions = (SentryOptions) this.primary;
        synchronized (tempSensorBreadcrumbsIntegration.P) {
            if (!tempSensorBreadcrumbsIntegration.O) {
                tempSensorBreadcrumbsIntegration.b(sentryOptions);
            }
        }
    }

    @Override
    public final void run() {
        switch (this.kind) {
            // Attaches an output to the processor. The executor and listener are stored and
            // closePending is read under the output's lock, so a close requested before this point
            // is seen here and then carried out outside the lock.
            case 0:
                SurfaceProcessor processor = (SurfaceProcessor) this.secondary;
                SurfaceOutput surfaceOutput = (SurfaceOutput) this.primary;
                executors.GlExecutor glExecutor = processor.glExecutor;
                callbacks.CallbackDispatcher outputListener = new callbacks.CallbackDispatcher(processor, 1, surfaceOutput);
                boolean closePending;
                synchronized (surfaceOutput.lock) {
                    surfaceOutput.executor = glExecutor;
                    surfaceOutput.listener = outputListener;
                    closePending = surfaceOutput.closePending;
                }
                if (closePending) {
                    surfaceOutput.close();
                }
                Surface outputSurface = surfaceOutput.surface;
                GlRenderer renderer = processor.renderer;
                // Both checks run before the map is touched: the renderer must be initialized and
                // this must be its GL thread.
                renderer.checkInitialized(true);
                renderer.checkGlThread();
                // An existing entry for this surface is left as it is; only a surface not yet
                // present is added, with NO_OUTPUT_SURFACE as its value.
                if (!renderer.outputSurfaceMap.containsKey(outputSurface)) {
                    renderer.outputSurfaceMap.put(outputSurface, GlRenderer.NO_OUTPUT_SURFACE);
                }
                processor.outputSurfaces.put(surfaceOutput, outputSurface);
                return;
            // Creates the input surface for a request: a SurfaceTexture bound to the renderer's
            // texture id and sized to the requested resolution is wrapped in a Surface. That
            // Surface goes to the request with the GL executor and a releaser that holds both the
            // texture and the surface.
            case 1:
                SurfaceProcessor inputProcessor = (SurfaceProcessor) this.secondary;
                SurfaceRequest surfaceRequest = (SurfaceRequest) this.primary;
                inputProcessor.inputSurfaceCount++;
                GlRenderer inputRenderer = inputProcessor.renderer;
                inputRenderer.checkInitialized(true);
                inputRenderer.checkGlThread();
                int textureId = inputRenderer.textureId;
                SurfaceTexture surfaceTexture = new SurfaceTexture(textureId);
                Size resolution = surfaceRequest.resolution;
                surfaceTexture.setDefaultBufferSize(resolution.getWidth(), resolution.getHeight());
                Surface inputSurface = new Surface(surfaceTexture);
                surfaceRequest.provideSurface(inputSurface, inputProcessor.glExecutor, new InputSurfaceReleaser(inputProcessor, surfaceTexture, inputSurface));
                // The frame listener is attached only after the surface has been provided; the
                // processor itself is the listener, and callbacks arrive through glHandler.
                surfaceTexture.setOnFrameAvailableListener(inputProcessor, inputProcessor.glHandler);
                return;
            case 2:
                SurfaceOutput pendingOutput = (SurfaceOutput) this.primary;
                ((function.Consumer) ((AtomicReference) this.secondary).get()).accept(new camera.SurfaceOutputEvent(pendingOutput));
                return;
            // Turns each outbound group into a GroupInfo holding its tag, type, selected name and
            // wrapped items, then encodes the list and sends it to the channel's sink. With no
            // sink the conversion still runs and the result is dropped; an empty group list sends
            // an encoded empty list.
            case 3:
                channels.ActiveGroupsChannel groupsChannel = (channels.ActiveGroupsChannel) this.primary;
                ArrayList groups = (ArrayList) this.secondary;
                // Sized to the group count up front, since exactly one info is added per group.
                ArrayList groupInfos = new ArrayList(collections.Iterables.collectionSize(groups));
                Iterator groupIterator = groups.iterator();
                while (groupIterator.hasNext()) {
                    OutboundGroup outboundGroup = (OutboundGroup) groupIterator.next();
                    checks.NullChecks.checkParameterNotNull(outboundGroup, "group");
                    OutboundGroupItemIterator items = outboundGroup.getItems();
                    ArrayList groupItems = new ArrayList();
                    while (items.hasNext()) {
                        OutboundGroupItem next = items.next();
                        checks.NullChecks.checkNotNull(next, "next(...)");
                        groupItems.add(new model.GroupItem(next));
                    }
                    String tag = outboundGroup.getTag();
                    checks.NullChecks.checkNotNull(tag, "getTag(...)");
                    String type = outboundGroup.getType();
                    checks.NullChecks.checkNotNull(type, "getType(...)");
                    String selected = outboundGroup.getSelected();
                    checks.NullChecks.checkNotNull(selected, "getSelected(...)");
                    groupInfos.add(new model.GroupInfo(tag, type, selected, groupItems));
                }
                events.EventSink groupsSink = groupsChannel.events;
                if (groupsSink != null) {
                    groupsSink.success(channels.ActiveGroupsChannel.codec.encode(groupInfos));
                    return;
                }
                return;
            case 4:
                channels.ActiveGroupsChannel watchedChannel = (channels.ActiveGroupsChannel) this.primary;
                ArrayList watchedGroups = (ArrayList) this.secondary;
                // Same conversion as the branch above, for a later change of the groups.
                ArrayList watchedInfos = new ArrayList(collections.Iterables.collectionSize(watchedGroups));
                Iterator watchedIterator = watchedGroups.iterator();
                while (watchedIterator.hasNext()) {
                    OutboundGroup outboundGroup2 = (OutboundGroup) watchedIterator.next();
                    checks.NullChecks.checkParameterNotNull(outboundGroup2, "group");
                    OutboundGroupItemIterator items2 = outboundGroup2.getItems();
                    ArrayList watchedItems = new ArrayList();
                    while (items2.hasNext()) {
                        OutboundGroupItem next2 = items2.next();
                        checks.NullChecks.checkNotNull(next2, "next(...)");
                        watchedItems.add(new model.GroupItem(next2));
                    }
                    String tag2 = outboundGroup2.getTag();
                    checks.NullChecks.checkNotNull(tag2, "getTag(...)");
                    String type2 = outboundGroup2.getType();
                    checks.NullChecks.checkNotNull(type2, "getType(...)");
                    String selected2 = outboundGroup2.getSelected();
                    checks.NullChecks.checkNotNull(selected2, "getSelected(...)");
                    watchedInfos.add(new model.GroupInfo(tag2, type2, selected2, watchedItems));
                }
                events.EventSink watcherSink = watchedChannel.events;
                if (watcherSink != null) {
                    watcherSink.success(channels.ActiveGroupsChannel.codec.encode(watchedInfos));
                    return;
                }
                return;
            // Sends a traffic snapshot as a map under six hyphenated keys; LinkedHashMap keeps
            // them in the order added, from connections-in to downlink-total.
            case 5:
                StatsChannel statsChannel = (StatsChannel) this.primary;
                StatusMessage statusMessage = (StatusMessage) this.secondary;
                tuples.Pair[] statusPairs = new tuples.Pair[6];
                statusPairs[0] = new tuples.Pair("connections-in", statusMessage.getConnectionsIn());
                statusPairs[1] = new tuples.Pair("connections-out", statusMessage.getConnectionsOut());
                statusPairs[2] = new tuples.Pair("uplink", statusMessage.getUplink());
                statusPairs[3] = new tuples.Pair("downlink", statusMessage.getDownlink());
                statusPairs[4] = new tuples.Pair("uplink-total", statusMessage.getUplinkTotal());
                statusPairs[5] = new tuples.Pair("downlink-total", statusMessage.getDownlinkTotal());
                Iterable statusPairList = collections.ArrayUtils.asList(statusPairs);
                int mapCapacity = Maps.capacity(collections.Iterables.collectionSize(statusPairList));
                // Whatever Maps.capacity returns for six entries, any value below 16 is raised to
                // 16, so the map never starts smaller than that.
                int initialCapacity = mapCapacity < 16 ? 16 : mapCapacity;
                Map statusMap = new LinkedHashMap<>(initialCapacity);
                for (tuples.Pair pair : (Iterable<tuples.Pair>) statusPairList) {
                    statusMap.put(pair.first, pair.second);
                }
                // Without a sink the snapshot is dropped.
                events.EventSink statusSink = statsChannel.events;
                if (statusSink != null) {
                    statusSink.success(statusMap);
                    return;
                }
                return;
            case 6:
                ((fonts.FontCallback) this.secondary).onTypefaceLoaded((Typeface) this.primary);
                return;
            // Blocks on e.get(). A normal return decrements the static counter n and passes the
            // new value, the message and m's current value to e. Any exception logs the stack
            // trace string this task was built with, then rethrows as an IllegalArgumentException
            // whose message reads c and b while holding monitor a.
            case 7:
                DeferrableSurface deferrableSurface = (DeferrableSurface) this.secondary;
                String stackTrace = (String) this.primary;
                try {
                    deferrableSurface.e.get();
                    deferrableSurface.e(DeferrableSurface.n.decrementAndGet(), "Surface terminated", DeferrableSurface.m.get());
                    return;
                } catch (Exception e) {
                    logging.Logger.error("DeferrableSurface", "Unexpected surface termination for " + deferrableSurface + "\nStack Trace:\n" + stackTrace);
                    synchronized (deferrableSurface.a) {
                        throw new IllegalArgumentException(String.format("DeferrableSurface %s [closed: %b, use_count: %s] terminated with unexpected exception.", deferrableSurface, deferrableSurface.c, deferrableSurface.b), e);
                    }
                }
            // If the list future is still pending when this runs, the completer is failed with a
            // TimeoutException first and the future is then cancelled with interruption allowed; a
            // finished future is left alone.
            case 8:
                futures.ListFuture surfaceListFuture = (futures.ListFuture) this.secondary;
                futures.ResultCompleter completer = (futures.ResultCompleter) this.primary;
                if (!surfaceListFuture.isDone()) {
                    completer.setException(new TimeoutException("Cannot complete surfaceList within 5000"));
                    surfaceListFuture.cancel(true);
                    return;
                }
                return;
            case 9:
                LifecycleHolder lifecycleHolder = (LifecycleHolder) this.secondary;
                ActivityHost activityHost = (ActivityHost) this.primary;
                // The new ActivityObserver receives both the host and the holder whose lifecycle
                // it observes.
                lifecycleHolder.registry.addObserver(new activity.ActivityObserver(activityHost, lifecycleHolder));
                return;
            // The sink is read from the adapter's delegate on each run, so the value goes to
            // whichever sink is set at that moment and is dropped if none is.
            case 10:
                app.adapter.WrapperAdapter sinkHolder = (app.adapter.WrapperAdapter) this.secondary;
                Object value = this.primary;
                events.EventSink heldSink = (events.EventSink) sinkHolder.delegate;
                if (heldSink != null) {
                    heldSink.success(value);
                    return;
                }
                return;
            // Replies with a nested map: textureId, a size map of width and height,
            // currentTorchState and numberOfCameras.
            case 11:
                methods.Result startCallback = (methods.Result) this.secondary;
                scanner.StartInfo startInfo = (scanner.StartInfo) this.primary;
                tuples.Pair[] startPairs = new tuples.Pair[4];
                tuples.Pair[] sizePairs = new tuples.Pair[2];
                startPairs[0] = new tuples.Pair("textureId", startInfo.textureId);
                sizePairs[0] = new tuples.Pair("width", startInfo.width);
                sizePairs[1] = new tuples.Pair("height", startInfo.height);
                Map sizeMap = Maps.mapOf(sizePairs);
                startPairs[1] = new tuples.Pair("size", sizeMap);
                startPairs[2] = new tuples.Pair("currentTorchState", startInfo.torchState);
                startPairs[3] = new tuples.Pair("numberOfCameras", startInfo.cameraCount);
                startCallback.success(Maps.mapOf(startPairs));
                return;
            // Picks one error message by exception type: already started, camera setup or no
            // camera. Any other exception, null included since instanceof is false for null, gets
            // the unknown-error reply. Every reply carries null details.
            case 12:
                Exception startError = (Exception) this.secondary;
                methods.Result errorCallback = (methods.Result) this.primary;
                if (startError instanceof failures.AlreadyStartedException) {
                    errorCallback.error("MobileScanner", "Called start() while already started", null);
                    return;
                }
                if (startError instanceof failures.CameraSetupException) {
                    errorCallback.error("MobileScanner", "Error occurred when setting up camera!", null);
                    return;
                } else if (startError instanceof failures.NoCameraException) {
                    errorCallback.error("MobileScanner", "No camera found or failed to open camera!", null);
                    return;
                } else {
                    errorCallback.error("MobileScanner", "Unknown error occurred.", null);
                    return;
                }
            // Replies at most once per pending result: the field is cleared after use, so a second
            // run finds null and sends nothing. The reply map has name set to barcode and the list
            // under data.
            case 13:
                ScanRequest barcodeRequest = (ScanRequest) this.secondary;
                List barcodes = (List) this.primary;
                methods.Result barcodeResult = (methods.Result) barcodeRequest.pendingResult;
                if (barcodeResult != null) {
                    barcodeResult.success(Maps.mapOf(new tuples.Pair("name", "barcode"), new tuples.Pair("data", barcodes)));
                }
                barcodeRequest.pendingResult = null;
                return;
            // Error counterpart of case 13, with the same one-shot clearing; the given string
            // becomes the error message.
            case 14:
                ScanRequest errorRequest = (ScanRequest) this.secondary;
                String errorMessage = (String) this.primary;
                methods.Result errorResult = (methods.Result) errorRequest.pendingResult;
                if (errorResult != null) {
                    errorResult.error("MobileScanner", errorMessage, null);
                }
                errorRequest.pendingResult = null;
                return;
            // The finally block calls scheduleNext even when the task throws, so the runner still
            // moves on to its next task; the exception still propagates out of run.
            case 15:
                tasks.SerialRunner serialRunner = (tasks.SerialRunner) this.secondary;
                Runnable task = (Runnable) this.primary;
                try {
                    task.run();
                    return;
                } finally {
                    serialRunner.scheduleNext();
                }
            case 16:
                ((io.sentry.k_2) this.secondary).d((q1_2) this.primary);
                return;
            case 17:
                ((L_2) this.primary).i(((x) this.secondary).a.getShutdownTimeoutMillis());
                return;
            case 18:
                SpotlightIntegration spotlightIntegration = (SpotlightIntegration) this.secondary;
                SentryEnvelope envelope = (SentryEnvelope) this.primary;
                // Gzips the envelope and posts it to the Spotlight stream.
                try {
                    // A missing options object is thrown here and caught by the outer handler, so
                    // it is logged as a connection error instead of escaping run.
                    if (spotlightIntegration.K == null) {
                        throw new IllegalArgumentException("SentryOptions are required to send envelopes.");
                    }
                    // A configured connection URL wins. Otherwise one of two fixed local addresses
                    // is picked by the platform: the emulator reaches its host at 10.0.2.2.
                    HttpURLConnection connection = SpotlightIntegration.h(spotlightIntegration.K.getSpotlightConnectionUrl() != null
                            ? spotlightIntegration.K.getSpotlightConnectionUrl()
                            : io.sentry.util.Platform.isAndroid() ? "http://10.0.2.2:8969/stream" : "http://localhost:8969/stream");
                    // try-with-resources closes the gzip stream, which writes its trailer, and
                    // then the connection stream, both before the catch and finally blocks run, so
                    // the response code is read only after the whole body has been written.
                    try (OutputStream outputStream = connection.getOutputStream();
                         OutputStream gzipStream = new GZIPOutputStream(outputStream)) {
                        spotlightIntegration.K.getSerializer().serialize(envelope, gzipStream);
                    } catch (Throwable th) {
                        // Serialization and write failures are logged here and do not skip the
                        // finally block.
                        spotlightIntegration.L.log(SentryLevel.ERROR, "An exception occurred while submitting the envelope to the Sentry server.", th);
                    } finally {
                        // Reading the response code here can throw; such a failure lands in the
                        // outer catch and is logged.
                        spotlightIntegration.L.log(SentryLevel.DEBUG, "Envelope sent to spotlight: %d", connection.getResponseCode());
                        SpotlightIntegration.b(connection);
                    }
                } catch (Exception e) {
                    spotlightIntegration.L.log(SentryLevel.ERROR, "An exception occurred while creating the connection to spotlight.", e);
                }
                return;
            case 19:
                ActivityLifecycleIntegration.h((N_2) this.secondary, (N_2) this.primary);
                return;
            // Same guarded registration as the breadcrumb helpers: flag L is tested and b is
            // called while holding M, so the two act as one step relative to other code
            // synchronizing on M.
            case 20:
                AnrIntegration anrIntegration = (AnrIntegration) this.secondary;
                SentryAndroidOptions anrOptions = (SentryAndroidOptions) this.primary;
                synchronized (anrIntegration.M) {
                    if (!anrIntegration.L) {
                        anrIntegration.b(anrOptions);
                    }
                }
                return;
            // Uses the same P monitor and O flag pattern as the breadcrumb helpers.
            case 21:
                PhoneStateBreadcrumbsIntegration phoneStateBreadcrumbsIntegration = (PhoneStateBreadcrumbsIntegration) this.secondary;
                SentryOptions phoneStateOptions = (SentryOptions) this.primary;
                synchronized (phoneStateBreadcrumbsIntegration.P) {
                    if (!phoneStateBreadcrumbsIntegration.O) {
                        phoneStateBreadcrumbsIntegration.b(phoneStateOptions);
                    }
                }
                return;
            // Cases 22 to 24 call the private helpers above.
            case 22:
                unregisterPerformanceCallbacks();
                return;
            case 23:
                registerSystemEventsBreadcrumbs();
                return;
            case 24:
                registerTempSensorBreadcrumbs();
                return;
            // Choreographer.getInstance throws on a thread without a Looper; any such failure is
            // logged and T keeps its previous value, so run returns normally.
            case 25:
                io.sentry.android.core.internal.util.n_2 frameMetricsCollector = (io.sentry.android.core.internal.util.n_2) this.secondary;
                ILogger frameLogger = (ILogger) this.primary;
                try {
                    frameMetricsCollector.T = Choreographer.getInstance();
                    return;
                } catch (Throwable th) {
                    frameLogger.log(SentryLevel.ERROR, "Error retrieving Choreographer instance. Slow and frozen frames will not be reported.", th);
                    return;
                }
            // A null user is not passed to o: the observer's field a, the .scope-cache name and
            // user.json go to a_2.a instead; otherwise o receives the user and that file name.
            case 26:
                io.sentry.cache.h userObserver = (io.sentry.cache.h) this.secondary;
                io.sentry.protocol.User user = (io.sentry.protocol.User) this.primary;
                if (user == null) {
                    io.sentry.cache.a_2.a(userObserver.a, ".scope-cache", "user.json");
                    return;
                }
                userObserver.o(user, "user.json");
                return;
            // Cases 27 and 28 always pass their value to o, null or not, under contexts.json and
            // breadcrumbs.json.
            case 27:
                ((io.sentry.cache.h) this.secondary).o((io.sentry.protocol.Contexts) this.primary, "contexts.json");
                return;
            case 28:
                ((io.sentry.cache.h) this.secondary).o((Collection) this.primary, "breadcrumbs.json");
                return;
            // Handles kind 29 and every other unmatched kind: a null transaction takes the a_2.a
            // path for transaction.json, as a null user does in case 26.
            default:
                io.sentry.cache.h transactionObserver = (io.sentry.cache.h) this.secondary;
                String transaction = (String) this.primary;
                if (transaction == null) {
                    io.sentry.cache.a_2.a(transactionObserver.a, ".scope-cache", "transaction.json");
                    return;
                }
                transactionObserver.o(transaction, "transaction.json");
                return;
        }
    }
}
