// Stand-in for the VPN core's binding (gomobile): what a command client is told by the core.
package io.nekohasekai.libbox;

public interface CommandClientHandler {
    void connected();

    void disconnected(String message);

    void clearLog();

    void writeLog(String message);

    void writeStatus(StatusMessage message);

    void writeGroups(OutboundGroupIterator iterator);

    void initializeClashMode(StringIterator modeList, String currentMode);

    void updateClashMode(String newMode);
}
