/*
 * Checked exception carrying nothing but its type; callers match on that type.
 */
package failures;

public final class CameraSetupException extends Exception {
}
