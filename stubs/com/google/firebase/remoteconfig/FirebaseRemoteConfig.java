// Stands in for Firebase Remote Config: nothing is fetched, every key keeps its static default
// (false, 0, ""), and no realtime update arrives.
package com.google.firebase.remoteconfig;

import com.google.android.gms.tasks.Task;

/**
 * Settings are ignored, and both fetchAndActivate and activate always give false, the real result
 * when nothing was newly activated.
 */
public final class FirebaseRemoteConfig {
    public static final long DEFAULT_MINIMUM_FETCH_INTERVAL_IN_SECONDS = 43200L;
    private static final FirebaseRemoteConfig INSTANCE = new FirebaseRemoteConfig();

    public interface ConfigUpdateListener {
        void onUpdate(java.util.Set<String> updatedKeys);

        void onError(Exception error);
    }

    public static final class Settings {
        public long fetchTimeoutInSeconds;
        public long minimumFetchIntervalInSeconds;
    }

    public static FirebaseRemoteConfig getInstance() {
        return INSTANCE;
    }

    public Task<Void> setConfigSettingsAsync(Settings settings) {
        return new Task<>(null);
    }

    public Task<Void> ensureInitialized() {
        return new Task<>(null);
    }

    public Task<Boolean> fetchAndActivate() {
        return new Task<>(false);
    }

    public Task<Boolean> activate() {
        return new Task<>(false);
    }

    public void addOnConfigUpdateListener(ConfigUpdateListener listener) {
    }

    public boolean getBoolean(String key) {
        return false;
    }

    public long getLong(String key) {
        return 0L;
    }

    public String getString(String key) {
        return "";
    }
}
