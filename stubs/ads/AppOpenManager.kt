// Stands in for the ads SDK's app-open ad manager: it observes the process lifecycle, and no ad loads.
// Kotlin, so that the splash screen's named argument isFromSplash meets it.
package ads

import android.app.Activity
import android.app.Application
import androidx.lifecycle.LifecycleObserver

class AppOpenManager : LifecycleObserver {
    class OpenAd {
        fun destroy() {}
    }

    @JvmField
    var application: Application? = null

    @JvmField
    var currentAd: OpenAd? = null

    fun loadAd(activity: Activity, isFromSplash: Boolean) {}

    companion object {
        private val INSTANCE = AppOpenManager()

        @JvmStatic
        fun getInstance(): AppOpenManager = INSTANCE
    }
}
