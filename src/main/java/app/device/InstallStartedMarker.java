/*
 * Runnable that sets the "_install_started_v2" flag in the shared preferences obtained through
 * AppPrefs.HOLDER.
 */
package app.device;

import android.content.Context;
import android.content.SharedPreferences;

public final class InstallStartedMarker implements Runnable {

    public final Context context;

    public InstallStartedMarker(Context context) {
        this.context = context;
    }

    @Override
    public final void run() {
        SharedPreferences prefs = (SharedPreferences) AppPrefs.HOLDER.get(context);
        // apply() writes asynchronously, so run() can return before the flag reaches disk.
        prefs.edit().putBoolean("_install_started_v2", true).apply();
    }
}
