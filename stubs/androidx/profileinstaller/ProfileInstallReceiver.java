// Stand-in for androidx.profileinstaller's receiver: this build ships no baseline profile, so each
// install request reports RESULT_BASELINE_PROFILE_NOT_FOUND to its diagnostics.
package androidx.profileinstaller;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import app.adapter.WrapperAdapter;

import java.io.FileNotFoundException;

public final class ProfileInstallReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        // Ignores the intent's action; the library receiver branches on it.
        new WrapperAdapter(0, this).onResultReceived(6, new FileNotFoundException("dexopt/baseline.prof"));
    }
}
