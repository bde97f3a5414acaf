/*
 * Holds the UI's pending reply for one scan until the scanner answers it.
 */
package barcode;

/** A scan that the UI waits on; its pending result is answered at most once. */
public final class ScanRequest {
    public methods.Result pendingResult;

    public ScanRequest(methods.Result pendingResult) {
        this.pendingResult = pendingResult;
    }
}
