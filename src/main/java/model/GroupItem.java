/*
 * Reads the tag, the type and the URL-test delay once, at construction, from the core's group
 * item.
 */
package model;

import io.nekohasekai.libbox.OutboundGroupItem;

public final class GroupItem {
    public final String tag;
    public final String type;
    public final int urlTestDelay;

    public GroupItem(OutboundGroupItem item) {
        this.tag = item.getTag();
        this.type = item.getType();
        this.urlTestDelay = item.getURLTestDelay();
    }
}
