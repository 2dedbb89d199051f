/*
 * Splash activity that decides which screen to open next and plays a logo animation until that
 * decision is ready. Once SecHelper's install check calls back, it moves any older stored
 * credentials into the login preferences and starts one worker thread to run
 * checkIfAlreadyLoggedIn. That thread stores its choice in intentToStart: WebActivity on tablets,
 * AppMainActivity after the starter data loads if a login response is stored, or LoginActivity
 * otherwise. The animation's update listener checks intentToStart on every frame and launches it,
 * so the choice written by the worker thread is read on the UI thread. Notification channels are
 * created last.
 */
package nl.syrorix.ui.activity

import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.media.AudioAttributes
import android.net.Uri
import android.os.Build
import android.util.Base64
import androidx.core.content.ContextCompat
import com.google.gson.Gson
import kotlinx.android.synthetic.main.activity_launcher.*
import nl.syrorix.App
import nl.syrorix.Globals
import nl.syrorix.R
import nl.syrorix.Managers.ErrorHelper
import nl.syrorix.extensions.startActivityWithAnimation
import nl.syrorix.helper.ScreenHelper
import nl.syrorix.helper.SecHelper
import nl.syrorix.helper.StorageHelper
import nl.syrorix.tab.manager.CredentialsManager
import nl.syrorix.tab.ui.activity.WebActivity
import nl.syrorix.ui.activity.base.BaseActivity
import nl.syrorix.webservice.UserService
import nl.syrorix.webservice.model.LoginResponse
import org.jetbrains.anko.alert
import java.net.HttpURLConnection

/**
 * Next-screen choice and animation progress are held in mutable fields shared between the worker
 * thread, load callbacks and animation listeners.
 */
class LauncherActivity : BaseActivity(R.layout.activity_launcher) {
    /**
     * Keeps a repeated success callback from loadAll from assigning intentToStart more than once.
     */
    var activityIsOpening = false

    /**
     * Stays null until a branch of checkIfAlreadyLoggedIn picks a screen; the first animation
     * frame after that (once halfPlayed is true) starts it and finishes this activity.
     */
    var intentToStart: Intent? = null
    /**
     * Null until the first frame past 0.275 of the animation, then true for good; it is never
     * reset, so repeats of the loop do not delay the launch again.
     */
    var halfPlayed: Boolean? = null
    var playedOnes = false
    /**
     * Keeps a second worker thread from starting if setupView runs again on this instance.
     */
    var threadStarted = false
    override fun setupView() {
        App.appContext.newsManager.clearAll()

        // Everything below runs only if and when the check invokes this callback.
        SecHelper.checkIfItsASafeInstall(this){
            // Runs before the worker thread starts, so checkIfAlreadyLoggedIn already sees the
            // migrated login response.
            restoreOldAppLogin()

            ScreenHelper.defineScreenSize(this)
            window.setBackgroundDrawable(ContextCompat.getDrawable(this, R.drawable.app_splash_bg))
            App.appContext.starterManager.clear()
            /* Check if the user is already logged in or not */
            if (!threadStarted) {
                threadStarted = true

                // The check runs off the main thread, which is why its failure alert goes through
                // runOnUiThread.
                Thread {
                    checkIfAlreadyLoggedIn()
                }.start()
            }

            // An articleId extra is stored on App for later screens; missing extras or a missing
            // key leave the stored value as it was.
            val extras = intent.extras
            if (extras != null) {
                val articleId = extras.getString("articleId")
                if (articleId != null) {
                    App.appContext.articleIdToLaunch = articleId
                }
            }

            // A large repeat count keeps the logo looping while the starter data is still loading.
            logoAnim.repeatCount = 1000
            logoAnim.playAnimation()
            logoAnim.addAnimatorUpdateListener {

                // For example, fraction 0.5 sets whiteBg, 0.8 sets colorPrimary, and anything
                // below 0.3449 leaves the background unchanged; exactly 0.7725 matches the first
                // branch.
                if (it.animatedFraction >= 0.3449f && it.animatedFraction <= 0.7725f) {
                    splashRoot.setBackgroundResource(R.color.whiteBg)
                } else if (it.animatedFraction >= 0.7725f) {
                    splashRoot.setBackgroundResource(R.color.colorPrimary)
                }

                if (halfPlayed == null && it.animatedFraction > 0.275f) {
                    halfPlayed = true
                }
                // If intentToStart was set at fraction 0.1, the launch waits for the first frame
                // past 0.275; if it is set later, the very next frame launches it.
                if (halfPlayed == true) intentToStart?.let { intent ->
                    logoAnim.pauseAnimation()
                    startActivityWithAnimation(intent, finish = true)
                }
            }
            logoAnim.addAnimatorListener(object : android.animation.Animator.AnimatorListener {
                override fun onAnimationRepeat(animator: android.animation.Animator) {
                    playedOnes = true
                }

                override fun onAnimationEnd(animator: android.animation.Animator) {
                }

                override fun onAnimationCancel(animator: android.animation.Animator) {
                }

                override fun onAnimationStart(animator: android.animation.Animator) {
                }
            })

            createChannel()
        }
    }

    // Moves credentials kept by CredentialsManager into the login preferences
    private fun restoreOldAppLogin() {
        // Both nullable getters must be non-null; the empty LoginResponse serves as the marker
        // that checkIfAlreadyLoggedIn tests for, and the request is "username:password" in Base64,
        // where DEFAULT wraps long output and ends it with a newline.
        if (CredentialsManager.getUsernameNullable() != null && CredentialsManager.getPasswordNullable() != null) {
            val gson = Gson()
            StorageHelper.Add(Globals.PREF_LOGIN_RESPONSE, gson.toJson(LoginResponse()))
            val credentials = Base64.encodeToString(
                "${CredentialsManager.getUsername()}:${CredentialsManager.getPassword()}".toByteArray(),
                Base64.DEFAULT
            )
            StorageHelper.Add(Globals.PREF_LOGIN_REQUEST, credentials)
            CredentialsManager.setNull()
        }
    }

    private fun createChannel() {
        //Channel must be created to enable sounds for notification.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val notificationManager = getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

            //Delete the channels with the old ids once
            if (App.appContext.pref?.getBoolean("CHANNEL_REFRESHED", false) == false) {
                App.appContext.pref?.edit()?.putBoolean("CHANNEL_REFRESHED", true)?.commit()
                notificationManager.deleteNotificationChannel("anplive.mp3")
                notificationManager.deleteNotificationChannel("anpnotify.mp3")
                notificationManager.deleteNotificationChannel("anppersalarm.mp3")
                notificationManager.deleteNotificationChannel("anp360news.mp3")
            }

            val audioAttributes = AudioAttributes.Builder()
                    .setUsage(AudioAttributes.USAGE_NOTIFICATION)
                    .build()

            // Each sound is addressed through the app's package name and the numeric id of a raw
            // resource.
            val soundUri1 = Uri.parse("android.resource://" + packageName + "/" + R.raw.anplive)
            val channelName1 = "anp live"
            val chanelDesc = "Channel1Description"
            val channelId1 = "anplive.mp3.1"
            val importance = NotificationManager.IMPORTANCE_DEFAULT

            val channel1 = NotificationChannel(channelId1, channelName1, importance)
            channel1.description = chanelDesc

            channel1.setSound(soundUri1, audioAttributes)

            val soundUri2 = Uri.parse("android.resource://" + packageName + "/" + R.raw.anpnotify)
            val channelName2 = "anp-notify"
            val channelDesc2 = "Channel2Description"
            val channelId2 = "anpnotify.mp3.1"

            val channel2 = NotificationChannel(channelId2, channelName2, importance)
            channel2.description = channelDesc2

            channel2.setSound(soundUri2, audioAttributes)
            val soundUri3 = Uri.parse("android.resource://" + packageName + "/" + R.raw.anppersalarm)
            val channelName3 = "anp persalarm"
            val chanelDesc3 = "Channel3Description"
            val channelId3 = "anppersalarm.mp3.1"

            val channel3 = NotificationChannel(channelId3, channelName3, importance)
            channel3.description = chanelDesc3

            channel3.setSound(soundUri3, audioAttributes)
            val soundUri4 = Uri.parse("android.resource://" + packageName + "/" + R.raw.anp360news)
            val channelName4 = "anp-360news"
            val chanelDesc4 = "Channel4Description"
            val channelId4 = "anp360news.mp3.1"

            val channel4 = NotificationChannel(channelId4, channelName4, importance)
            channel4.description = chanelDesc4

            channel4.setSound(soundUri4, audioAttributes)
            // Once a channel exists, the platform does not let an app change its sound, so the
            // sounds only take effect on channels with these ids.
            notificationManager.createNotificationChannel(channel1)
            notificationManager.createNotificationChannel(channel2)
            notificationManager.createNotificationChannel(channel3)
            notificationManager.createNotificationChannel(channel4)

        }
    }

    private fun checkIfAlreadyLoggedIn() {

        // Tablets skip the stored-login check and the data load entirely.
        if (resources.getBoolean(R.bool.isTablet)) {
            intentToStart = Intent(this, WebActivity::class.java)

        } else if (StorageHelper.getObject(Globals.PREF_LOGIN_RESPONSE, LoginResponse::class.java) != null) {
            // Starter data must load before the main screen is chosen; until then intentToStart
            // stays null and the animation keeps looping.
            App.appContext.starterManager.loadAll({
                if (!activityIsOpening) {
                    activityIsOpening = true
                    intentToStart = Intent(this, AppMainActivity::class.java)
                }
            }, { errorCode ->

                if (errorCode == HttpURLConnection.HTTP_UNAUTHORIZED) {
                    UserService.cookieLogout()
                    ErrorHelper.unAuthorized(this) {
                        checkIfAlreadyLoggedIn()
                    }
                } else {
                    runOnUiThread {
                        alert(
                            this.getString(R.string.ApplicationLoadingControllerUnableToLoadAlertDescription),
                            this.getString(R.string.ApplicationLoadingControllerUnableToLoadAlertTitle)
                        ) {
                            positiveButton(R.string.ApplicationLoadingControllerUnableToLoadButtonTitle) {
                                checkIfAlreadyLoggedIn()
                            }
                            isCancelable = false
                        }.show()
                    }
                }
            })
        } else intentToStart = Intent(this, LoginActivity::class.java)
    }
}
