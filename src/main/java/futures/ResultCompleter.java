/*
 * Thin wrapper over CompletableFuture completion: the first complete or completeExceptionally
 * wins, and later calls return false and leave the outcome unchanged.
 */
package futures;

/** Ends its future with a value or an exception; each call answers whether it ended the future. */
public final class ResultCompleter {
    private final ListFuture future;

    public ResultCompleter(ListFuture future) {
        this.future = future;
    }

    public boolean set(Object value) {
        return future.complete(value);
    }

    public boolean setException(Throwable error) {
        return future.completeExceptionally(error);
    }
}
