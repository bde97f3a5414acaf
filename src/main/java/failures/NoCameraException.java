/*
 * Field-less checked exception; callers tell it apart by type alone.
 */
package failures;

public final class NoCameraException extends Exception {
}
