// Stand-in for the VPN core's binding (gomobile): one proxy of a group.
package io.nekohasekai.libbox;

public final class OutboundGroupItem {
    private final String tag;
    private final String type;
    private final int urlTestDelay;

    public OutboundGroupItem(String tag, String type, int urlTestDelay) {
        this.tag = tag;
        this.type = type;
        this.urlTestDelay = urlTestDelay;
    }

    public String getTag() {
        return tag;
    }

    public String getType() {
        return type;
    }

    public int getURLTestDelay() {
        return urlTestDelay;
    }
}
