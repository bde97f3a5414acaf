// Stand-in for the VPN core's binding (gomobile): its connection and traffic counts.
package io.nekohasekai.libbox;

/**
 * The counts are fixed at construction, while gomobile gives each exported field of the core's
 * struct a setter as well as a getter.
 */
public final class StatusMessage {
    private final int connectionsIn;
    private final int connectionsOut;
    private final long uplink;
    private final long downlink;
    private final long uplinkTotal;
    private final long downlinkTotal;

    public StatusMessage(int connectionsIn, int connectionsOut, long uplink, long downlink, long uplinkTotal, long downlinkTotal) {
        this.connectionsIn = connectionsIn;
        this.connectionsOut = connectionsOut;
        this.uplink = uplink;
        this.downlink = downlink;
        this.uplinkTotal = uplinkTotal;
        this.downlinkTotal = downlinkTotal;
    }

    public int getConnectionsIn() {
        return connectionsIn;
    }

    public int getConnectionsOut() {
        return connectionsOut;
    }

    public long getUplink() {
        return uplink;
    }

    public long getDownlink() {
        return downlink;
    }

    public long getUplinkTotal() {
        return uplinkTotal;
    }

    public long getDownlinkTotal() {
        return downlinkTotal;
    }
}
