/*
 * Holds the status observer, which stays null until one is attached.
 */
package channels

class ServiceStatusChannel {
  var observer: EventSinkObserver? = null
}
