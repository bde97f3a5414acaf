/*
 * Gives a count without walking the iterable, so for a non-Collection the result is not its real
 * length.
 */
package collections;

import java.util.Collection;

public final class Iterables {
    /** The size of a collection, or 10 for any other iterable. */
    public static int collectionSize(Iterable<?> iterable) {
        return iterable instanceof Collection ? ((Collection<?>) iterable).size() : 10;
    }
}
