// Stand-in for the VPN core's binding (gomobile): an iterator over the proxy groups.
package io.nekohasekai.libbox;

import java.util.Iterator;

public final class OutboundGroupIterator {
    private final Iterator<OutboundGroup> values;

    public OutboundGroupIterator(Iterator<OutboundGroup> values) {
        this.values = values;
    }

    public boolean hasNext() {
        return values.hasNext();
    }

    public OutboundGroup next() {
        return values.next();
    }
}
