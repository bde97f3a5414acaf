/*
 * Tests for turning a scanned RawBarcode into the plugin's entry types through WrapperAdapter, and
 * for the TaskDispatcher tasks that answer a method-call Result. The Result object appends each
 * success payload, and each error as "code: message", to replies, so a test reads back both the
 * answers and their order.
 */
package app

import android.graphics.Point
import android.graphics.Rect
import app.adapter.WrapperAdapter
import app.runnable.TaskDispatcher
import barcode.DateEntry
import barcode.EmailEntry
import barcode.GeoLocation
import barcode.LicenseEntry
import barcode.LinkEntry
import barcode.PhoneEntry
import barcode.ScanRequest
import barcode.SmsEntry
import failures.AlreadyStartedException
import failures.CameraSetupException
import failures.NoCameraException
import java.io.IOException
import methods.Result
import network.WifiEntry
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import records.BarcodeDetails
import scanning.BarcodeSource
import shared.RawBarcode

@RunWith(RobolectricTestRunner::class)
class ScannerTest {
  private val replies = ArrayList<Any?>()
  private val result = object : Result {
    override fun success(result: Any?) {
      replies.add(result)
    }

    override fun error(code: String, message: String?, details: Any?) {
      replies.add("$code: $message")
    }
  }

  @Test
  fun barcodeIsRead() {
    val raw = RawBarcode().apply {
      format = 256
      valueType = 8
      rawValue = "raw"
      rawBytes = byteArrayOf(1, 2)
      displayValue = "shown"
      cornerPoints = arrayOf(Point(10, 5), Point(50, 5), Point(50, 30), Point(10, 30))
      email = RawBarcode.Email(1, "a@b.c", "hi", "body")
      phone = RawBarcode.Phone("123", 2)
      sms = RawBarcode.Sms("text", "456")
      url = RawBarcode.UrlBookmark("site", "https://example.org")
      wifi = RawBarcode.WiFi("home", "secret", 2)
      geoPoint = RawBarcode.GeoPoint(1.5, 2.5)
      contactInfo = RawBarcode.ContactInfo(
        RawBarcode.PersonName("Ann Lee", null, "Dr", "Ann", null, "Lee", null), "Org", "CTO",
        arrayOf(null, RawBarcode.Phone("789", 1)), arrayOf(RawBarcode.Email(2, "x@y.z", null, null), null), null,
        arrayOf(RawBarcode.Address(1, arrayOf("Main St 1")), null)
      )
      calendarEvent = RawBarcode.CalendarEvent("Talk", "About", "Hall", "Ann", "CONFIRMED", null, RawBarcode.CalendarDateTime("20261215T1000"))
      driverLicense = RawBarcode.DriverLicense("DL", "Ann", "B", "Lee", "F", "Main St 1", "Town", "ST", "12345", "L1", "2020", "1990", "2030", "US")
    }
    val source: BarcodeSource = WrapperAdapter(0, raw)
    assertEquals(listOf(256, 8, "raw", "shown"), listOf(source.getFormat(), source.getValueType(), source.getRawValue(), source.getDisplayValue()))
    assertArrayEquals(byteArrayOf(1, 2), source.getRawBytes())
    assertEquals(4, source.getCornerPoints()!!.size)
    // The box spans the corner points, x from 10 to 50 and y from 5 to 30.
    assertEquals(Rect(10, 5, 50, 30), source.getBoundingBox())
    assertEquals(EmailEntry(1, "a@b.c", "hi", "body"), source.getEmail())
    assertEquals(PhoneEntry("123", 2), source.getPhone())
    // The 5 in the SMS entry and the 0 in the link entry come from no raw field; the raw values
    // supply only the strings.
    assertEquals(SmsEntry("text", 5, "456"), source.getSms())
    assertEquals(LinkEntry("site", 0, "https://example.org"), source.getUrl())
    // The order changes: the raw password comes second, while the entry takes the number second
    // and the password last.
    assertEquals(WifiEntry("home", 2, "secret"), source.getWifi())
    assertEquals(GeoLocation(1.5, 2.5), source.getGeoPoint())
    val contact = source.getContactInfo()!!.values
    assertEquals(BarcodeDetails("Ann Lee", null, "Dr", "Ann", null, "Lee", null), contact[0])
    // Null elements are dropped from the phone and email lists, and the null URL array becomes an
    // empty list rather than null.
    assertEquals(listOf("Org", "CTO", listOf(PhoneEntry("789", 1)), listOf(EmailEntry(2, "x@y.z", null, null)), listOf<String>()), contact.subList(1, 6))
    // The null address is dropped as well; a null left in the list would fail the cast inside map.
    assertEquals(listOf("Main St 1"), (contact[6] as List<*>).map { (it as barcode.AddressEntry).addressLines!!.single() })
    // The start time keeps its raw string with a 0 added, and the missing end stays null.
    assertEquals(BarcodeDetails("Talk", "About", "Hall", "Ann", "CONFIRMED", null, DateEntry("20261215T1000", 0)), source.getCalendarEvent())
    assertEquals(LicenseEntry("DL", "Ann", "B", "Lee", "F", "Main St 1", "Town", "ST", "12345", "L1", "2020", "1990", "2030", "US"), source.getDriverLicense())
  }

  @Test
  fun missingDetailsAreNull() {
    val source: BarcodeSource = WrapperAdapter(0, RawBarcode())
    val details = listOf(
      source.getCornerPoints(), source.getBoundingBox(), source.getEmail(), source.getPhone(), source.getSms(),
      source.getUrl(), source.getWifi(), source.getGeoPoint(), source.getContactInfo(), source.getCalendarEvent(),
      source.getDriverLicense()
    )
    // An empty RawBarcode gives null from all 11 detail getters rather than empty entries.
    assertEquals(List(11) { null }, details)
  }

  @Test
  fun startIsAnswered() {
    TaskDispatcher(result, 11, scanner.StartInfo(7, 1280.0, 720.0, 1, 2)).run()
    val size = mapOf("width" to 1280.0, "height" to 720.0)
    // The texture id arrives as 7L, and width and height are nested under size.
    assertEquals(mapOf("textureId" to 7L, "size" to size, "currentTorchState" to 1, "numberOfCameras" to 2), replies.single())
    for (error in listOf(AlreadyStartedException(), CameraSetupException(), NoCameraException(), IOException())) {
      // Each failure becomes an error reply; IOException, which is none of the three known types,
      // gets the unknown-error message.
      TaskDispatcher(error, 12, result).run()
    }
    val errors = listOf(
      "MobileScanner: Called start() while already started", "MobileScanner: Error occurred when setting up camera!",
      "MobileScanner: No camera found or failed to open camera!", "MobileScanner: Unknown error occurred."
    )
    assertEquals(errors, replies.drop(1))
  }

  @Test
  fun scanIsAnsweredOnce() {
    val request = ScanRequest(result)
    TaskDispatcher(request, 13, listOf(mapOf("rawValue" to "raw"))).run()
    // The request has already been answered, so this late error is ignored and pendingResult is
    // cleared.
    TaskDispatcher(request, 14, "too late").run()
    assertEquals(listOf(mapOf("name" to "barcode", "data" to listOf(mapOf("rawValue" to "raw")))), replies)
    assertNull(request.pendingResult)
    val failed = ScanRequest(result)
    TaskDispatcher(failed, 14, "No barcode").run()
    // Here the order is reversed: the error answers first and the later success is ignored, which
    // leaves 2 replies in total.
    TaskDispatcher(failed, 13, listOf<Any>()).run()
    assertEquals("MobileScanner: No barcode", replies.last())
    assertEquals(2, replies.size)
  }
}
