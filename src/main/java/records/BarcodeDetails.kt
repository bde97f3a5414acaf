/*
 * All fields live in one positional list, so equality, hashing and copy work on that list alone.
 * The three secondary constructors are told apart by their parameter types, and each one fixes its
 * own order of positions.
 */
package records

import barcode.AddressEntry
import barcode.DateEntry
import barcode.EmailEntry
import barcode.PhoneEntry

/** A person's name, a contact or a calendar event read from a barcode: [values] holds its fields in order. */
data class BarcodeDetails(val values: List<Any?>) {
  /**
   * Name: the formatted name sits at index 0 and the suffix at index 6.
   */
  constructor(
    formattedName: String?, pronunciation: String?, prefix: String?, first: String?, middle: String?,
    last: String?, suffix: String?
  ) : this(listOf(formattedName, pronunciation, prefix, first, middle, last, suffix))

  /**
   * Contact: index 0 holds a nested name record, and indices 3 to 6 hold lists.
   */
  constructor(
    name: BarcodeDetails?, organization: String?, title: String?, phones: List<PhoneEntry>,
    emails: List<EmailEntry>, urls: List<String?>, addresses: List<AddressEntry>
  ) : this(listOf(name, organization, title, phones, emails, urls, addresses))

  /**
   * Event: start and end sit at indices 5 and 6; an all-null call cannot choose between this
   * constructor and the name one.
   */
  constructor(
    summary: String?, description: String?, location: String?, organizer: String?, status: String?,
    start: DateEntry?, end: DateEntry?
  ) : this(listOf(summary, description, location, organizer, status, start, end))
}
