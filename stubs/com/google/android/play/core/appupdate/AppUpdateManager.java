// Stands in for Play Core's in-app update manager: the update check always finds no update.
package com.google.android.play.core.appupdate;

import android.content.Context;

import com.google.android.gms.tasks.Task;

/**
 * Asks no store, and the returned task is already complete, so listeners run straight away.
 */
public final class AppUpdateManager {
    public static final class AppUpdateInfo {
        public static final int UPDATE_NOT_AVAILABLE = 1;
        public static final int UPDATE_AVAILABLE = 2;

        public int updateAvailability() {
            return UPDATE_NOT_AVAILABLE;
        }
    }

    /** AppUpdateManagerFactory.create */
    public static AppUpdateManager create(Context context) {
        return new AppUpdateManager();
    }

    public Task<AppUpdateInfo> getAppUpdateInfo() {
        return new Task<>(new AppUpdateInfo());
    }
}
