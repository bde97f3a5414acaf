/*
 * Checked exception without message or fields, told apart only by its type.
 */
package failures;

public final class AlreadyStartedException extends Exception {
}
