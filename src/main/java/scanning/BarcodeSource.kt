/*
 * Read-only view of one barcode. Format and value type are plain ints, and every other getter may
 * return null. Contacts and calendar events both come back as BarcodeDetails, whose positional
 * list depends on which constructor built it, so callers tell the two apart by value type.
 */
package scanning

import android.graphics.Point
import android.graphics.Rect
import barcode.EmailEntry
import barcode.GeoLocation
import barcode.LicenseEntry
import barcode.LinkEntry
import barcode.PhoneEntry
import barcode.SmsEntry
import network.WifiEntry
import records.BarcodeDetails

/** A scanned barcode as the scanner's replies read it. */
interface BarcodeSource {
  fun getFormat(): Int

  fun getValueType(): Int

  fun getRawValue(): String?

  fun getRawBytes(): ByteArray?

  fun getDisplayValue(): String?

  fun getCornerPoints(): Array<Point>?

  fun getBoundingBox(): Rect?

  fun getEmail(): EmailEntry?

  fun getPhone(): PhoneEntry?

  fun getSms(): SmsEntry?

  fun getUrl(): LinkEntry?

  fun getWifi(): WifiEntry?

  fun getGeoPoint(): GeoLocation?

  fun getContactInfo(): BarcodeDetails?

  fun getCalendarEvent(): BarcodeDetails?

  fun getDriverLicense(): LicenseEntry?
}
