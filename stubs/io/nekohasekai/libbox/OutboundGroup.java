// Stand-in for the VPN core's binding (gomobile): a proxy group.
package io.nekohasekai.libbox;

import java.util.List;

/**
 * Every value is fixed at construction, while gomobile gives each exported field of a Go struct a
 * setter.
 */
public final class OutboundGroup {
    private final String tag;
    private final String type;
    private final String selected;
    private final List<OutboundGroupItem> items;

    public OutboundGroup(String tag, String type, String selected, List<OutboundGroupItem> items) {
        this.tag = tag;
        this.type = type;
        this.selected = selected;
        this.items = items;
    }

    public OutboundGroupItemIterator getItems() {
        return new OutboundGroupItemIterator(items.iterator());
    }

    public String getTag() {
        return tag;
    }

    public String getType() {
        return type;
    }

    public String getSelected() {
        return selected;
    }
}
