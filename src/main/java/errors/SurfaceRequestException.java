/*
 * Checked exception with a message; the tests see requests failed with it.
 */
package errors;

public final class SurfaceRequestException extends Exception {
    public SurfaceRequestException(String message) {
        super(message);
    }
}
