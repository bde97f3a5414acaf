/*
 * CompletableFuture that also remembers its attached completer, null until one is attached.
 */
package futures;

import java.util.concurrent.CompletableFuture;

/** A future chain, ended by the completer attached to it. */
public final class ListFuture extends CompletableFuture<Object> {
    public ResultCompleter completer;
}
