/*
 * Wi-Fi details from a barcode; as a data class, entries with equal fields compare equal.
 */
package network

data class WifiEntry(val ssid: String?, val encryptionType: Int, val password: String?)
