/*
 * Holds app-wide state: one process-wide App instance reachable through the companion object, a
 * preferences handle, a set of manager objects, a token and an article id to open. The init block
 * stores the instance when the Application object is constructed, so the companion accessors work
 * from then on. onCreate then sets up analytics, opens the private preferences file named in
 * Globals, and builds and starts the version checker configuration.
 */
package nl.syrorix

import android.app.Application
import android.content.Context
import android.content.SharedPreferences
import android.provider.Settings
import androidx.core.content.ContextCompat
import gallero.fournet.com.gallero.controller.VersionChecker
import gallero.fournet.com.gallero.model.AvcConfig
import com.google.firebase.analytics.FirebaseAnalytics
import java.util.Locale
import nl.syrorix.Managers.NewsManager
import nl.syrorix.Managers.PreferenceManager
import nl.syrorix.Managers.SourceManager
import nl.syrorix.Managers.StarterManager
import nl.syrorix.Managers.UserManager
import nl.syrorix.Managers.WorkSpacesManager

class App : Application() {

    var pref: SharedPreferences? = null
    var preferenceManager: PreferenceManager = PreferenceManager()
    var workSpacesManager: WorkSpacesManager = WorkSpacesManager()
    var userManager: UserManager = UserManager()
    var sourceManager: SourceManager = SourceManager()
    var starterManager: StarterManager = StarterManager()
    var newsManager: NewsManager = NewsManager()
    var appToken = ""
    var articleIdToLaunch: String? = null
    /**
     * Declared lateinit, so reading it before onCreate assigns it throws
     * UninitializedPropertyAccessException.
     */
    lateinit var firebaseAnalytics: FirebaseAnalytics

    companion object {

        /**
         * Only the init block sets this, and getAppContext and appContext use !!, so reading
         * either before an App is constructed throws a NullPointerException.
         */
        private var instance: App? = null

        fun getAppContext(): App {
            return instance!!
        }

        val appContext: App @JvmName("appContextProperty") get() = instance!!

        var appLocal = Locale("nl", "NL")

        /**
         * Reads the ANDROID_ID secure setting through the singleton's content resolver, so it has
         * the same precondition as getAppContext.
         */
        fun getDeviceId(): String {
            return Settings.Secure.getString(getAppContext().contentResolver, Settings.Secure.ANDROID_ID)
        }

    }

    init {
        instance = this
    }

    override fun onCreate() {
        super.onCreate()

        firebaseAnalytics = FirebaseAnalytics.getInstance(this)
        // pref stays null until this line, so code that reads it must run after onCreate.
        pref = getSharedPreferences(Globals.APP_PREFERENCES, Context.MODE_PRIVATE)
        val cfg = AvcConfig()

        // Version checker
        if ("live" == "live") {
            cfg.setAppId("YOUR_AVC_LIVE_APP_ID")
            cfg.setLive(true)
        } else {
            cfg.setAppId("YOUR_AVC_TEST_APP_ID")
            cfg.setLive(false)
        }
        cfg.setPackageName(applicationContext.packageName)
        cfg.setLanguage("nl")
        cfg.setVersionNr("2.2.1")
        cfg.setCloseButtonColor(ContextCompat.getColor(this, R.color.whiteBg))
        cfg.setCloseButtonTextColor(ContextCompat.getColor(this, R.color.colorPrimaryDark))
        cfg.setDownloadButtonColor(ContextCompat.getColor(this, R.color.colorPrimaryDark))
        cfg.setDownloadButtonTextColor(ContextCompat.getColor(this, R.color.whiteText))

        // Runs last so the checker receives the configuration with every field above already set.
        VersionChecker.init(cfg, this)
    }
}
