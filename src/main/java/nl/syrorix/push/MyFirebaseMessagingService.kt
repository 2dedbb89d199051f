/*
 * Turns incoming push data into tappable notifications that open an article, but only while a
 * login response is stored. onMessageReceived pulls the alert text, article id and channel id from
 * the message data and passes them to sendNotification. sendNotification builds the launch intent,
 * makes sure the channel exists and posts, taking its ids from the shared NotificationID counter.
 */
package nl.syrorix.push

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.media.AudioAttributes
import android.os.Build
import android.util.Log
import androidx.core.app.NotificationCompat
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import nl.syrorix.Globals
import nl.syrorix.R
import nl.syrorix.helper.StorageHelper
import nl.syrorix.ui.activity.news.ArticleDetailActivity
import nl.syrorix.webservice.model.LoginResponse

class MyFirebaseMessagingService : FirebaseMessagingService() {

    companion object {
        private const val TAG = "MyFirebaseMsgService"
    }

    override fun onMessageReceived(remoteMessage: RemoteMessage) {

        super.onMessageReceived(remoteMessage)

        Log.d("PUSH_TEST", "MESSAGE RECEIVED")

        // Only show notifications while a user is logged in
        val response = StorageHelper.getObject(
            Globals.PREF_LOGIN_RESPONSE,
            LoginResponse::class.java
        )

        // With nothing stored, the message is dropped: no notification is posted and nothing is
        // kept for later.
        if (response != null) {
            val data = remoteMessage.data
            // Each key missing from the data map becomes an empty string, so sendNotification
            // always receives three non-null strings.
            val messageBody = if (data != null) (data["alert"] ?: "") else ""
            val articleId = if (data != null) (data["articleId"] ?: "") else ""
            val mChannelId = if (data != null) (data["android_channel_id"] ?: "") else ""
            sendNotification(messageBody, articleId, mChannelId)
        }
    }

    private fun handleNow() {
    }

    override fun onNewToken(token: String) {
        super.onNewToken(token)
        sendRegistrationToServer(token)
    }


    private fun sendRegistrationToServer(token: String?) {
    }


    private fun sendNotification(messageBody: String, articleId: String, mChannelId: String) {

        val context = this

        val intent = Intent(context, ArticleDetailActivity::class.java)
        intent.putExtra("ARTICLE_ID", articleId)
        intent.putExtra("REQUEST_TYPE", 4)
        intent.putExtra(
            "TITLE",
            resources.getString(R.string.PressAlarmControllerSection1Title)
        )
        intent.putExtra("ARTICLE_ID", articleId)
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)

        // Every read of NotificationID.ID advances the counter, so this request code and the id
        // given to notify differ: the first message uses 1 and 2, the next 3 and 4. A fresh
        // request code keeps each PendingIntent separate, because intents that differ only in
        // extras would otherwise resolve to the same one.
        val requestCode = NotificationID.ID
        val pendingIntent = PendingIntent.getActivity(
            context, requestCode, intent,
            PendingIntent.FLAG_ONE_SHOT or PendingIntent.FLAG_IMMUTABLE
        )

        // For example, "news" becomes the channel "news.1"; the builder and the created channel
        // must use this same string.
        val channelId = mChannelId + ".1"
        val notificationBuilder = NotificationCompat.Builder(context, channelId)
            .setSmallIcon(R.drawable.ic_notification)
            .setContentTitle(getString(R.string.app_name))
            .setContentText(messageBody)
            .setAutoCancel(true)
            .setContentIntent(pendingIntent)

        val notificationManager = getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

        // From Android 8 a notification is only shown on an existing channel, so the channel is
        // created before notify; creating an id that already exists keeps the settings the user
        // has set.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val audioAttributes = AudioAttributes.Builder().setUsage(AudioAttributes.USAGE_NOTIFICATION).build()
            val channel = NotificationChannel(
                channelId,
                "ANP Press alert:" + channelId,
                NotificationManager.IMPORTANCE_HIGH
            )

            notificationManager.createNotificationChannel(channel)
        }

        notificationManager.notify(NotificationID.ID, notificationBuilder.build())
    }
}
