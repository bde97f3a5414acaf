/*
 * Turns each group list from the core into a main-thread task, tagged with kind 3 or 4. The client
 * is built with the object and asks the core for group messages. codec is one static encoder
 * shared by all instances, and events stays null until someone sets it.
 */
package channels;

import android.os.Handler;
import android.os.Looper;

import app.runnable.TaskDispatcher;

import io.nekohasekai.libbox.CommandClient;
import io.nekohasekai.libbox.OutboundGroup;

import java.util.List;

/** Streams the VPN core's proxy groups to the UI: the first list as it comes, every later one as a change. */
public final class ActiveGroupsChannel implements commands.ClientCallbacks {
    public static final codec.MessageCodec codec = new codec.MessageCodec();
    public final wrappers.ClientHolder client = new wrappers.ClientHolder(this, CommandClient.COMMAND_GROUP);
    public events.EventSink events;
    private boolean watching;

    @Override
    public void onGroups(List<OutboundGroup> groups) {
        // The kind is picked before watching is set, so only the first call yields 3; watching
        // stays true for the object's lifetime.
        int kind = watching ? 4 : 3;
        watching = true;
        // Posting to the main looper moves handling off whatever thread the client calls from.
        new Handler(Looper.getMainLooper()).post(new TaskDispatcher(groups, kind, this));
    }
}
