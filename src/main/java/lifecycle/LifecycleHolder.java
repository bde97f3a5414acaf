/*
 * The registry keeps observers in a list in the order they were added, so adding the same observer
 * twice keeps two entries.
 */
package lifecycle;

import java.util.ArrayList;
import java.util.List;

/** Holds a lifecycle, whose registry keeps its observers. */
public class LifecycleHolder {
    public final Registry registry = new Registry();

    public static final class Registry {
        public final List<Object> observers = new ArrayList<>();

        public void addObserver(Object observer) {
            observers.add(observer);
        }
    }
}
