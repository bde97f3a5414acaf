/*
 * Mutable holder that the barcode reader fills field by field. valueType and format start at 0,
 * and every other field starts at null until set. The nested classes follow the reader's shapes,
 * which differ from the entries in the barcode package. ContactInfo holds nullable arrays with
 * nullable elements, so an Array<Phone?>? cannot go into the List<PhoneEntry> that BarcodeDetails
 * takes without dropping nulls.
 */
package shared

import android.graphics.Point

/** A barcode as the camera's barcode reader gives it; each detail is null where the barcode has none. */
class RawBarcode {
  var valueType = 0
  var format = 0
  var rawValue: String? = null
  var rawBytes: ByteArray? = null
  var displayValue: String? = null
  var cornerPoints: Array<Point>? = null
  var email: Email? = null
  var phone: Phone? = null
  var sms: Sms? = null
  var url: UrlBookmark? = null
  var wifi: WiFi? = null
  var geoPoint: GeoPoint? = null
  var contactInfo: ContactInfo? = null
  var calendarEvent: CalendarEvent? = null
  var driverLicense: DriverLicense? = null

  class Email(val type: Int, val address: String?, val subject: String?, val body: String?)

  class Phone(val number: String?, val type: Int)

  /**
   * Unlike SmsEntry, this has no type field; the same goes for UrlBookmark against LinkEntry.
   */
  class Sms(val message: String?, val phoneNumber: String?)

  class UrlBookmark(val title: String?, val url: String?)

  /**
   * The password comes before the encryption type here, which is the reverse of WifiEntry's order.
   */
  class WiFi(val ssid: String?, val password: String?, val encryptionType: Int)

  class GeoPoint(val lat: Double, val lng: Double)

  class PersonName(
    val formattedName: String?, val pronunciation: String?, val prefix: String?, val first: String?,
    val middle: String?, val last: String?, val suffix: String?
  )

  /**
   * A plain class over an array, so equality is by reference.
   */
  class Address(val type: Int, val addressLines: Array<String>?)

  class ContactInfo(
    val name: PersonName?, val organization: String?, val title: String?, val phones: Array<Phone?>?,
    val emails: Array<Email?>?, val urls: Array<String?>?, val addresses: Array<Address?>?
  )

  /**
   * Keeps only the raw date text, with no parsed parts.
   */
  class CalendarDateTime(val rawValue: String?)

  class CalendarEvent(
    val summary: String?, val description: String?, val location: String?, val organizer: String?,
    val status: String?, val start: CalendarDateTime?, val end: CalendarDateTime?
  )

  class DriverLicense(
    val documentType: String?, val firstName: String?, val middleName: String?, val lastName: String?,
    val gender: String?, val addressStreet: String?, val addressCity: String?, val addressState: String?,
    val addressZip: String?, val licenseNumber: String?, val issueDate: String?, val birthDate: String?,
    val expiryDate: String?, val issuingCountry: String?
  )
}
