// Stand-in for the VPN core's command client (the core's gomobile bindings can't be had here).
// The stand-in core holds the groups and the status that its caller gives it, and hands them to a
// client when it connects and to every connected client on report().
package io.nekohasekai.libbox;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public final class CommandClient {
    public static final int COMMAND_GROUP = 1;
    public static final int COMMAND_STATUS = 2;
    public static final List<OutboundGroup> groups = new ArrayList<>();
    public static StatusMessage status;
    private static final List<CommandClient> connected = new CopyOnWriteArrayList<>();

    private final CommandClientHandler handler;
    private final int command;

    public CommandClient(CommandClientHandler handler, int command) {
        this.handler = handler;
        this.command = command;
    }

    public void connect() {
        // Never fails and calls the handler at once on this thread; libbox's client dials the
        // core's command server and may throw.
        connected.add(this);
        handler.connected();
        send();
    }

    public void disconnect() {
        connected.remove(this);
        handler.disconnected(null);
    }

    public static void report() {
        for (CommandClient client : connected) {
            client.send();
        }
    }

    private void send() {
        if (command == COMMAND_GROUP) {
            handler.writeGroups(new OutboundGroupIterator(new ArrayList<>(groups).iterator()));
        } else {
            handler.writeStatus(status);
        }
    }
}
