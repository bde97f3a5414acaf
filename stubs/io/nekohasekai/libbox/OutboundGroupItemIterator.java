// Stand-in for the VPN core's binding (gomobile): an iterator over a group's proxies.
package io.nekohasekai.libbox;

import java.util.Iterator;

public final class OutboundGroupItemIterator {
    private final Iterator<OutboundGroupItem> values;

    public OutboundGroupItemIterator(Iterator<OutboundGroupItem> values) {
        this.values = values;
    }

    public boolean hasNext() {
        return values.hasNext();
    }

    public OutboundGroupItem next() {
        return values.next();
    }
}
