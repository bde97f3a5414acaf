/*
 * Receives a compressed-profile notice, and result codes with optional data.
 */
package profile

/** Told how a profile install went. */
interface DiagnosticsListener {
  fun onCompressedProfile()

  fun onResultReceived(code: Int, data: Any?)
}
