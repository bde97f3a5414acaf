// Stand-in for a minified Sentry SDK class (k_2): it keeps the q1_2 values it is given.
package io.sentry;

import java.util.ArrayList;
import java.util.List;

public final class k_2 {
    public final List<q1_2> received = new ArrayList<>();

    public void d(q1_2 value) {
        received.add(value);
    }
}
