/*
 * Reply with either a value, or an error code, a message and details.
 */
package methods;

/** The UI side's reply to one method call. */
public interface Result {
    void success(Object result);

    void error(String code, String message, Object details);
}
