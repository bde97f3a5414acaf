/*
 * Each status message from the core becomes a kind-5 task posted to the main looper. The client
 * requests status messages from the moment the object exists. events stays null until set.
 */
package channels;

import android.os.Handler;
import android.os.Looper;

import app.runnable.TaskDispatcher;

import io.nekohasekai.libbox.CommandClient;
import io.nekohasekai.libbox.StatusMessage;

/** Streams the VPN core's connection and traffic counts to the UI. */
public final class StatsChannel implements commands.ClientCallbacks {
    public final wrappers.ClientHolder client = new wrappers.ClientHolder(this, CommandClient.COMMAND_STATUS);
    public events.EventSink events;

    @Override
    public void onStatus(StatusMessage status) {
        new Handler(Looper.getMainLooper()).post(new TaskDispatcher(status, 5, this));
    }
}
