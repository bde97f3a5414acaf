/*
 * Builds insertion-ordered maps, presized through capacity so that adding all the pairs never
 * rehashes.
 */
package collections;

import java.util.LinkedHashMap;
import java.util.Map;

public final class Maps {
    /** The initial capacity of a hash map that holds this many entries without rehashing. */
    public static int capacity(int size) {
        if (size < 3) {
            // 0, 1 or 2 entries give a capacity of 1, 2 or 3.
            return size + 1;
        }
        // For example, 12 entries give 12 / 0.75 + 1 = 17; sizes of 2^30 and up give
        // Integer.MAX_VALUE.
        return size < (1 << 30) ? (int) (size / 0.75f + 1.0f) : Integer.MAX_VALUE;
    }

    /** The pairs in their order; a later pair with the same key replaces the value. */
    public static Map<Object, Object> mapOf(tuples.Pair... pairs) {
        Map<Object, Object> map = new LinkedHashMap<>(capacity(pairs.length));
        for (tuples.Pair pair : pairs) {
            // A repeated key keeps the position where it first appeared.
            map.put(pair.first, pair.second);
        }
        return map;
    }
}
