/*
 * Adapts one object, held in delegate, to whichever of many callback interfaces a caller needs,
 * with kind choosing the behaviour where several roles share one method. Barcode getters read a
 * RawBarcode and copy its nested records into the app's entry types; layout getters measure
 * through a ListLayoutManager; content methods fill and build a ContentInfo.Builder;
 * stream-handler methods wire event sinks to channel clients; command-client callbacks forward
 * groups and status to ClientCallbacks. Each method casts delegate to the type it expects, so an
 * instance must be called only through the interface that matches the object it was built with, or
 * the cast throws ClassCastException.
 */
package app.adapter

import accessibility.ViewCommand

import android.content.ClipData
import android.graphics.Point
import android.graphics.Rect
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.ContentInfo
import android.view.View

import androidx.camera.core.impl.A_2
import androidx.camera.core.impl.S_2
import androidx.camera.core.impl.d_2
import androidx.camera.core.impl.o_2
import androidx.lifecycle.MutableLiveData
import androidx.profileinstaller.ProfileInstallReceiver

import barcode.AddressEntry
import barcode.DateEntry
import barcode.EmailEntry
import barcode.GeoLocation
import barcode.LicenseEntry
import barcode.LinkEntry
import barcode.PhoneEntry
import barcode.SmsEntry

import capture.SurfaceProcessorNode

import futures.ListFuture
import chains.ResultCallback

import channels.ActiveGroupsChannel
import channels.EventSinkObserver
import channels.ServiceStatusChannel
import channels.StatsChannel

import clocks.UptimeSource

import com.google.android.material.behavior.SwipeDismissBehavior

import commands.ClientCallbacks

import display.RendererListener
import display.RendererHolder

import events.EventSink
import events.EventStreamHandler

import futures.CompleterAttacher
import futures.ResultCompleter

import app.runnable.SurfaceOutput
import app.runnable.TaskDispatcher

import io.flutter.embedding.engine.renderer.l_2
import io.nekohasekai.libbox.CommandClientHandler
import io.nekohasekai.libbox.OutboundGroup
import io.nekohasekai.libbox.OutboundGroupIterator
import io.nekohasekai.libbox.StatusMessage
import io.nekohasekai.libbox.StringIterator

import kotlin.coroutines.coroutineContext

import logging.Logger

import network.WifiEntry

import org.chromium.support_lib_boundary.WebSettingsBoundaryInterface

import platform.ContentInfoCalls

import profile.DiagnosticsListener

import providers.ContextProvider
import providers.ValueProvider

import records.BarcodeDetails

import recycler.BoundsCallback
import recycler.ListLayoutManager
import recycler.ListLayoutParams

import scanning.BarcodeSource

import shared.ActivityAccess
import shared.Checks
import shared.RawBarcode

import streaming.CheckedCollector

import streams.StreamCollector
import streams.ValueStream

import timing.SystemTimeSource

import transport.ContextFactory

import viewcompat.ContentBuilder
import viewcompat.ContentPayload

import work.WorkCallback
import work.WorkHandle
import work.WorkRegistry

import wrappers.ClientHolder
import wrappers.Holder
import wrappers.TaskRunnable

/**
 * Shared implementation of many small callback interfaces: [kind] selects the behaviour and
 * [delegate] holds the object that behaviour works on.
 */
class WrapperAdapter : CompleterAttacher, ResultCallback, DiagnosticsListener, BoundsCallback, WorkCallback,
  BarcodeSource, ViewCommand, EventStreamHandler, StringIterator, CommandClientHandler, o_2, ValueStream,
  ValueProvider, RendererListener, ContentBuilder {
  /**
   * Fixed at construction; the constructor, onSuccess, onFailure, onListen and onCancel branch on
   * it, while the other methods ignore it and rely only on delegate's type.
   */
  @JvmField
  val kind: Int

  /**
   * Its real type depends on the constructor and kind; onListen and onCancel for kinds other than
   * 13 to 15 replace it with the sink or null.
   */
  @JvmField
  var delegate: Any? = null

  /**
   * Creates the delegate itself for the few kinds that need a fresh object: 19 wraps a new plain
   * Any in d_2, 20 gets an empty MutableLiveData, 22 leaves delegate null, and every kind not
   * listed gets a new WorkRegistry.
   */
  constructor(kind: Int) {
    this.kind = kind
    when (kind) {
      // The true third argument puts the map in access order, so iteration runs from the least to
      // the most recently read or written entry.
      9 -> delegate = LinkedHashMap<Any?, Any?>(0, 0.75f, true)
      19 -> {
        val token = Any()
        delegate = d_2(token)
      }
      20 -> delegate = MutableLiveData<Any?>()
      22 -> {}
      else -> delegate = WorkRegistry()
    }
  }

  /**
   * Used when the caller already owns the target; kind and delegate are not checked against each
   * other.
   */
  constructor(kind: Int, delegate: Any?) {
    this.kind = kind
    this.delegate = delegate
  }

  /**
   * Kind 6 keeps the holder; onSuccess then takes its default branch and reads holder.value as a
   * WorkHandle.
   */
  constructor(outer: WrapperAdapter, holder: Holder) {
    this.kind = 6
    this.delegate = holder
  }

  /**
   * Kind 16 lets hasNext and next expose a plain iterator as a StringIterator; next casts each
   * element to String?, so a non-string element throws.
   */
  constructor(iterator: Iterator<*>) {
    this.kind = 16
    this.delegate = iterator
  }

  /**
   * Kind 23 stores the suspend block that collect runs once per call against a checked collector.
   */
  constructor(block: suspend StreamCollector.() -> Unit) {
    this.kind = 23
    this.delegate = block
  }

  /**
   * Kind 29 starts a ContentInfo.Builder from the clip and its source; setLinkUri, setFlags and
   * setExtras fill it in and build finishes it.
   */
  constructor(data: ClipData, source: Int) {
    this.kind = 29
    this.delegate = ContentInfoCalls.newBuilder(data, source)
  }

  /**
   * The RawBarcode getters from here on return plain fields as they are and turn nested records
   * into new entry objects, giving null when the barcode lacks that record.
   */
  override fun getValueType(): Int {
    return (delegate as RawBarcode).valueType
  }

  override fun getCornerPoints(): Array<Point>? {
    return (delegate as RawBarcode).cornerPoints
  }

  override fun C() {}

  override fun getEmail(): EmailEntry? {
    val email = (delegate as RawBarcode).email
    if (email == null) {
      return null
    }
    return EmailEntry(email.type, email.address, email.subject, email.body)
  }

  override fun getGeoPoint(): GeoLocation? {
    val geoPoint = (delegate as RawBarcode).geoPoint
    if (geoPoint != null) {
      return GeoLocation(geoPoint.lat, geoPoint.lng)
    }
    return null
  }

  override fun onCompressedProfile() {
    Log.d("ProfileInstaller", "DIAGNOSTIC_PROFILE_IS_COMPRESSED")
  }

  /**
   * Lets the chain take one completer only: the state check throws if one is already set, so a
   * second attach fails instead of replacing the first.
   */
  override fun attachCompleter(completer: ResultCompleter): Any {
    val chain = delegate as ListFuture
    Checks.checkState("The result can only set once!", chain.completer == null)
    chain.completer = completer
    return "FutureChain[$chain]"
  }

  override suspend fun collect(collector: StreamCollector) {
    // The block runs against the wrapper, built with the caller's coroutine context, not the raw
    // collector; release sits in finally so it runs whether the block completes, throws or is
    // cancelled.
    val checkedCollector = CheckedCollector(collector, coroutineContext)
    try {
      @Suppress("UNCHECKED_CAST")
      (delegate as suspend StreamCollector.() -> Unit).invoke(checkedCollector)
    } finally {
      checkedCollector.release()
    }
  }

  /**
   * Maps a profile-install result code to its name and always records the code on the receiver;
   * codes not listed, such as 9, log an empty message.
   */
  override fun onResultReceived(code: Int, data: Any?) {
    val message = when (code) {
      1 -> "RESULT_INSTALL_SUCCESS"
      2 -> "RESULT_ALREADY_INSTALLED"
      3 -> "RESULT_UNSUPPORTED_ART_VERSION"
      4 -> "RESULT_NOT_WRITABLE"
      5 -> "RESULT_DESIRED_FORMAT_UNSUPPORTED"
      6 -> "RESULT_BASELINE_PROFILE_NOT_FOUND"
      7 -> "RESULT_IO_EXCEPTION"
      8 -> "RESULT_PARSE_EXCEPTION"
      10 -> "RESULT_INSTALL_SKIP_FILE_SUCCESS"
      11 -> "RESULT_DELETE_SKIP_FILE_SUCCESS"
      else -> ""
    }
    // Only the failure codes carry a Throwable as data.
    if (code != 6 && code != 7 && code != 8) {
      Log.d("ProfileInstaller", message)
    } else {
      // For codes 6, 7 and 8 data is cast to Throwable?, so a data value of any other type throws
      // here before setResultCode is reached.
      Log.e("ProfileInstaller", message, data as Throwable?)
    }
    (delegate as ProfileInstallReceiver).setResultCode(code)
  }

  override fun getChildAt(index: Int): View? {
    return (delegate as ListLayoutManager).childAt(index)
  }

  override fun getSms(): SmsEntry? {
    val sms = (delegate as RawBarcode).sms
    if (sms != null) {
      return SmsEntry(sms.message, 5, sms.phoneNumber)
    }
    return null
  }

  /**
   * The usable span starts after the left padding; getParentEnd mirrors this from the width.
   */
  override fun getParentStart(): Int {
    return (delegate as ListLayoutManager).leftPadding()
  }

  override fun setLinkUri(uri: Uri?) {
    ContentInfoCalls.setLinkUri(delegate as ContentInfo.Builder, uri)
  }

  /**
   * Outer right edge of a child including its decoration and margin, e.g. right 100, inset 4 and
   * margin 8 give 112.
   */
  override fun getChildEnd(view: View): Int {
    val layoutParams = view.layoutParams as ListLayoutParams
    return view.right + layoutParams.decorInsets.right + layoutParams.rightMargin
  }

  override fun getWifi(): WifiEntry? {
    val wifi = (delegate as RawBarcode).wifi
    if (wifi != null) {
      return WifiEntry(wifi.ssid, wifi.encryptionType, wifi.password)
    }
    return null
  }

  /**
   * Stores the renderer on the holder; detachRenderer later clears it back to null.
   */
  override fun attachRenderer(renderer: l_2) {
    (delegate as RendererHolder).renderer = renderer
  }

  /**
   * The name becomes its own BarcodeDetails or null, while phones, emails and addresses become new
   * lists that skip null elements and are empty, not null, when the source array is missing.
   */
  override fun getContactInfo(): BarcodeDetails? {
    val contact = (delegate as RawBarcode).contactInfo
    if (contact != null) {
      val rawName = contact.name
      val name: BarcodeDetails?
      if (rawName == null) {
        name = null
      } else {
        name = BarcodeDetails(
          rawName.formattedName, rawName.pronunciation, rawName.prefix, rawName.first,
          rawName.middle, rawName.last, rawName.suffix
        )
      }
      val organization = contact.organization
      val title = contact.title
      val rawPhones = contact.phones
      val phones = ArrayList<PhoneEntry>()
      if (rawPhones != null) {
        for (phone in rawPhones) {
          if (phone != null) {
            phones.add(PhoneEntry(phone.number, phone.type))
          }
        }
      }
      val rawEmails = contact.emails
      val emails = ArrayList<EmailEntry>()
      if (rawEmails != null) {
        for (email in rawEmails) {
          if (email != null) {
            emails.add(EmailEntry(email.type, email.address, email.subject, email.body))
          }
        }
      }
      val rawUrls = contact.urls
      // asList wraps the array in a list without copying it; a missing array gives an empty list
      // instead.
      val urls: List<String?> = if (rawUrls != null) rawUrls.asList() else ArrayList()
      val rawAddresses = contact.addresses
      val addresses = ArrayList<AddressEntry>()
      if (rawAddresses != null) {
        for (address in rawAddresses) {
          if (address != null) {
            addresses.add(AddressEntry(address.type, address.addressLines))
          }
        }
      }
      return BarcodeDetails(name, organization, title, phones, emails, urls, addresses)
    }
    return null
  }

  override fun setFlags(flags: Int) {
    ContentInfoCalls.setFlags(delegate as ContentInfo.Builder, flags)
  }

  /**
   * The dispatcher gets this adapter, code 10 and the map, and runs later on the main looper
   * rather than in the caller's frame.
   */
  fun postToMainThread(map: Map<*, *>) {
    Handler(Looper.getMainLooper()).post(TaskDispatcher(this, 10, map))
  }

  /**
   * These two setters need the WebView settings boundary object as delegate.
   */
  fun setPaymentRequestEnabled(enabled: Boolean) {
    (delegate as WebSettingsBoundaryInterface).setPaymentRequestEnabled(enabled)
  }

  fun setWebauthnSupport(support: Int) {
    (delegate as WebSettingsBoundaryInterface).setWebauthnSupport(support)
  }

  /**
   * Wraps the freshly built ContentInfo in a Holder inside a ContentPayload.
   */
  override fun build(): ContentPayload {
    return ContentPayload(Holder((delegate as ContentInfo.Builder).build()))
  }

  /**
   * Kind 2 hands the result to a ResultCompleter, turning any throw from set into setException;
   * kind 5 routes a SurfaceOutput; every other kind tells the owner of the held WorkHandle that
   * the work is done.
   */
  override fun onSuccess(result: Any?) {
    when (kind) {
      2 -> {
        val completer = delegate as ResultCompleter
        try {
          completer.set(result)
        } catch (e: Throwable) {
          completer.setException(e)
        }
      }
      5 -> {
        val output = result as SurfaceOutput
        val processor = (delegate as SurfaceProcessorNode).processor
        // When the processor is closed, the output is closed here so it is not kept open. Otherwise
        // it is passed to the processor inside the submitted tasks.
        if (processor.closed.get()) {
          output.close()
        } else {
          processor.submit(TaskDispatcher(processor, 0, output), TaskRunnable(1, output))
        }
      }
      else -> {
        ((delegate as Holder).value as WorkHandle).owner.notifyDone()
      }
    }
  }

  override fun clearLog() {
    (delegate as ClientHolder).handler as ClientCallbacks
  }

  override fun connected() {
    (delegate as ClientHolder).handler as ClientCallbacks
  }

  override fun disconnected(message: String?) {
    (delegate as ClientHolder).handler as ClientCallbacks
  }

  /**
   * Each call builds a new ContextFactory from the provider's current context with new time
   * sources, so no instance is shared between calls.
   */
  override fun get(): Any {
    return ContextFactory((delegate as ContextProvider).context, SystemTimeSource(8), UptimeSource(8))
  }

  override fun getFormat(): Int {
    return (delegate as RawBarcode).format
  }

  override fun getUrl(): LinkEntry? {
    val url = (delegate as RawBarcode).url
    if (url != null) {
      return LinkEntry(url.title, 0, url.url)
    }
    return null
  }

  override fun hasNext(): Boolean {
    return (delegate as Iterator<*>).hasNext()
  }

  override fun initializeClashMode(modeList: StringIterator, currentMode: String) {
    val callbacks = (delegate as ClientHolder).handler as ClientCallbacks?
    val modes = ArrayList<String>()
    while (modeList.hasNext()) {
      modes.add(modeList.next())
    }
    // Throws NullPointerException when the holder has no handler, after the modes have already
    // been read from the iterator.
    callbacks!!
  }

  override fun getPhone(): PhoneEntry? {
    val phone = (delegate as RawBarcode).phone
    if (phone != null) {
      return PhoneEntry(phone.number, phone.type)
    }
    return null
  }

  /**
   * When the behaviour allows a dismiss, the view is moved a full width sideways and made fully
   * transparent, and true is returned; otherwise the view is untouched and false is returned.
   */
  override fun perform(view: View): Boolean {
    val behavior = delegate as SwipeDismissBehavior<*>
    val canDismiss = behavior.canSwipeDismissView(view)
    if (canDismiss) {
      // Example: START_TO_END with a right-to-left layout, or END_TO_START with a left-to-right
      // one, moves the view by minus its width; every other direction and layout pair moves it
      // right.
      val rtl = view.layoutDirection == View.LAYOUT_DIRECTION_RTL
      val swipeDirection = behavior.c
      // Slide the view out towards the side it is allowed to be swiped to.
      view.offsetLeftAndRight(
        if (swipeDirection == SwipeDismissBehavior.SWIPE_DIRECTION_START_TO_END && rtl ||
          swipeDirection == SwipeDismissBehavior.SWIPE_DIRECTION_END_TO_START && !rtl
        ) -view.width else view.width
      )
      view.alpha = 0.0f
      return true
    }
    return false
  }

  /**
   * Kinds 13 and 15 store the sink on the channel before connecting the client, so it is in place
   * when the client starts sending; 14 wraps the sink in an observer of the main activity's
   * service status; other kinds keep the sink itself as delegate.
   */
  override fun onListen(events: EventSink) {
    when (kind) {
      13 -> {
        val channel = delegate as ActiveGroupsChannel
        channel.events = events
        Log.d("A/ActiveGroupsChannel", "connecting active groups command client")
        channel.client.connect()
      }
      14 -> {
        val channel = delegate as ServiceStatusChannel
        channel.observer = EventSinkObserver(1, events)
        // observeForever binds the observer to no lifecycle, so it stays registered until onCancel
        // removes it.
        ActivityAccess.mainActivity().serviceStatus.observeForever(channel.observer!!)
      }
      15 -> {
        val channel = delegate as StatsChannel
        channel.events = events
        Log.d("A/StatsChannel", "connecting stats command client")
        channel.client.connect()
      }
      else -> delegate = events
    }
  }

  override fun next(): String? {
    return (delegate as Iterator<*>).next() as String?
  }

  override fun getDriverLicense(): LicenseEntry? {
    val license = (delegate as RawBarcode).driverLicense
    if (license != null) {
      return LicenseEntry(
        license.documentType, license.firstName, license.middleName, license.lastName, license.gender,
        license.addressStreet, license.addressCity, license.addressState, license.addressZip,
        license.licenseNumber, license.issueDate, license.birthDate, license.expiryDate, license.issuingCountry
      )
    }
    return null
  }

  /**
   * Mirrors onListen: 13 and 15 clear the sink and then disconnect, 14 removes the observer only
   * if onListen saved one, and other kinds drop the stored sink.
   */
  override fun onCancel() {
    when (kind) {
      13 -> {
        val channel = delegate as ActiveGroupsChannel
        channel.events = null
        Log.d("A/ActiveGroupsChannel", "disconnecting active groups command client")
        channel.client.disconnect()
      }
      14 -> {
        val channel = delegate as ServiceStatusChannel
        if (channel.observer != null) {
          ActivityAccess.mainActivity().serviceStatus.removeObserver(channel.observer!!)
        }
      }
      15 -> {
        val channel = delegate as StatsChannel
        channel.events = null
        Log.d("A/StatsChannel", "disconnecting stats command client")
        channel.client.disconnect()
      }
      else -> delegate = null
    }
  }

  /**
   * Example: a width of 1080 with right padding 16 gives an end of 1064.
   */
  override fun getParentEnd(): Int {
    val manager = delegate as ListLayoutManager
    return manager.width - manager.rightPadding()
  }

  override fun getRawValue(): String? {
    return (delegate as RawBarcode).rawValue
  }

  override fun detachRenderer() {
    (delegate as RendererHolder).renderer = null
  }

  override fun s(): A_2 {
    return S_2.M
  }

  override fun setExtras(bundle: Bundle?) {
    ContentInfoCalls.setExtras(delegate as ContentInfo.Builder, bundle)
  }

  /**
   * Outer left edge of a child, e.g. left 50, inset 4 and margin 8 give 38.
   */
  override fun getChildStart(view: View): Int {
    val layoutParams = view.layoutParams as ListLayoutParams
    return view.left - layoutParams.decorInsets.left - layoutParams.leftMargin
  }

  override fun updateClashMode(newMode: String) {
    (delegate as ClientHolder).handler as ClientCallbacks
  }

  /**
   * Kind 2 fails the completer with the error; every other kind only logs it.
   */
  override fun onFailure(error: Throwable) {
    when (kind) {
      2 -> (delegate as ResultCompleter).setException(error)
      else -> Logger.error("SurfaceProcessorNode", "Downstream node failed to provide Surface.", error)
    }
  }

  /**
   * Smallest rectangle holding every corner point, e.g. (10,20), (40,5) and (30,50) give left 10,
   * top 5, right 40 and bottom 50; an empty array keeps the start values and yields
   * Rect(MAX_VALUE, MAX_VALUE, MIN_VALUE, MIN_VALUE).
   */
  override fun getBoundingBox(): Rect? {
    val points = (delegate as RawBarcode).cornerPoints
    if (points != null) {
      var right = Int.MIN_VALUE
      var left = Int.MAX_VALUE
      var top = Int.MAX_VALUE
      var bottom = Int.MIN_VALUE
      for (point in points) {
        left = Math.min(left, point.x)
        right = Math.max(right, point.x)
        top = Math.min(top, point.y)
        bottom = Math.max(bottom, point.y)
      }
      return Rect(left, top, right, bottom)
    }
    return null
  }

  /**
   * A null iterator is ignored; otherwise every group is read into one list before onGroups is
   * called once with it.
   */
  override fun writeGroups(iterator: OutboundGroupIterator?) {
    if (iterator == null) {
      return
    }
    val groups = ArrayList<OutboundGroup>()
    while (iterator.hasNext()) {
      groups.add(iterator.next())
    }
    ((delegate as ClientHolder).handler as ClientCallbacks).onGroups(groups)
  }

  override fun writeLog(message: String?) {
    if (message == null) {
      return
    }
    (delegate as ClientHolder).handler as ClientCallbacks
  }

  /**
   * Null status messages are dropped; any other message goes straight to onStatus.
   */
  override fun writeStatus(message: StatusMessage?) {
    if (message == null) {
      return
    }
    ((delegate as ClientHolder).handler as ClientCallbacks).onStatus(message)
  }

  override fun getRawBytes(): ByteArray? {
    return (delegate as RawBarcode).rawBytes
  }

  override fun getDisplayValue(): String? {
    return (delegate as RawBarcode).displayValue
  }

  /**
   * Start and end each become a DateEntry from their raw value, or stay null when the event lacks
   * them.
   */
  override fun getCalendarEvent(): BarcodeDetails? {
    val event = (delegate as RawBarcode).calendarEvent
    if (event != null) {
      val start = event.start
      val end = event.end
      return BarcodeDetails(
        event.summary, event.description, event.location, event.organizer, event.status,
        if (start == null) null else DateEntry(start.rawValue, 0),
        if (end != null) DateEntry(end.rawValue, 0) else null
      )
    }
    return null
  }
}
