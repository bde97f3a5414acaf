/*
 * Value types for barcode contents, with a field nullable wherever a barcode may lack it. The data
 * classes compare by content. AddressEntry is a plain class, so two entries with equal lines are
 * not equal, and an array field would compare by reference anyway.
 */
package barcode

data class EmailEntry(val type: Int, val address: String?, val subject: String?, val body: String?)

data class GeoLocation(val lat: Double, val lng: Double)

data class PhoneEntry(val number: String?, val type: Int)

class AddressEntry(val type: Int, val addressLines: Array<String>?)

data class SmsEntry(val message: String?, val type: Int, val phoneNumber: String?)

data class LinkEntry(val title: String?, val type: Int, val url: String?)

data class DateEntry(val rawValue: String?, val type: Int)

data class LicenseEntry(
  val documentType: String?, val firstName: String?, val middleName: String?, val lastName: String?,
  val gender: String?, val addressStreet: String?, val addressCity: String?, val addressState: String?,
  val addressZip: String?, val licenseNumber: String?, val issueDate: String?, val birthDate: String?,
  val expiryDate: String?, val issuingCountry: String?
)
