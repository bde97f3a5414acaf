// Stand-in for androidx.lifecycle's LiveData (minified as D_2): a value whose observers (f adds, j
// removes) get the value they find and each new one.
package androidx.lifecycle;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.Consumer;

public class D_2 {
    private final List<Consumer<Object>> observers = new CopyOnWriteArrayList<>();
    private Object value;

    public void f(Consumer<Object> observer) {
        observers.add(observer);
        if (value != null) {
            observer.accept(value);
        }
    }

    public void j(Consumer<Object> observer) {
        observers.remove(observer);
    }

    public void setValue(Object value) {
        this.value = value;
        for (Consumer<Object> observer : observers) {
            observer.accept(value);
        }
    }
}
