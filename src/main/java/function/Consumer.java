/*
 * Callback taking any one object; used here for listeners and release steps.
 */
package function;

public interface Consumer {
    void accept(Object value);
}
