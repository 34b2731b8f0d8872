/*
 * Posts visit notifications through one shared helper. Review reminders carry their ReviewEvent as
 * an extra. Check-in notices are tagged so clearAll removes only them. Every post first creates
 * the channel and then sets a tap intent that opens the app's launch activity with the same
 * extras.
 */
package com.weldaza.fma.geofence

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.os.Bundle
import com.weldaza.fma.model.Visit
import com.weldaza.fma.model.views.ReviewEvent
import com.weldaza.fma.util.DateFormats
import com.weldaza.ohmsantihyogasingapore.R

/**
 * The notifications of the visit alarms that ReviewAlarmScheduler sets and AlarmReceiver receives: after a visit the
 * reminder to review it (carrying its [ReviewEvent]), before one the check-in for it.
 */
object GeofenceManager {

    enum class CheckInType { NEW_CHECKIN }

    /**
     * The ReviewEvent is stored under this key in both the tap intent and the notification's
     * extras.
     */
    const val EXTRA_REVIEW_EVENT = "ReviewEvent"
    private const val CHANNEL_ID = "visits"
    /**
     * Marks check-in notifications. Review reminders are posted with no tag, so clearAll leaves
     * them.
     */
    private const val CHECK_IN_TAG = "GeofenceManager.CHECK_IN"

    @JvmStatic
    fun showReviewNotification(context: Context, reviewEvent: ReviewEvent) {
        val text = context.getString(R.string.review_notification_text, reviewEvent.locationName)
        // The id is the event's hashCode, so a reminder for an event with the same hash replaces
        // the earlier one. The id is also the PendingIntent request code.
        notify(context, null, reviewEvent.hashCode(), context.getString(R.string.review_notification_title), text,
            Bundle().apply { putParcelable(EXTRA_REVIEW_EVENT, reviewEvent) })
    }

    @JvmStatic
    fun handleGeofenceVisit(context: Context, visit: Visit, type: CheckInType) {
        val time = DateFormats.getTimeFormat().format(visit.startDateTime)
        val text = context.getString(R.string.check_in_notification_text, visit.name, time)
        // Posted with empty extras, so a tap only opens the app.
        notify(context, CHECK_IN_TAG, visit.hashCode(), context.getString(R.string.check_in_notification_title), text, Bundle())
    }

    /** Removes the check-in notifications. */
    @JvmStatic
    fun clearAll(context: Context) {
        val manager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        // Only notifications still showing are listed, and only those with the check-in tag are
        // cancelled, by their tag and id.
        manager.activeNotifications.filter { it.tag == CHECK_IN_TAG }.forEach { manager.cancel(it.tag, it.id) }
    }

    private fun notify(context: Context, tag: String?, id: Int, title: String, text: String, extras: Bundle) {
        val manager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        val channelName = context.getString(R.string.visit_notification_channel)
        // Creating a channel that already exists does not add a second one, so this runs before
        // every post.
        manager.createNotificationChannel(NotificationChannel(CHANNEL_ID, channelName, NotificationManager.IMPORTANCE_DEFAULT))
        // FLAG_UPDATE_CURRENT makes a later intent with the same request code replace the earlier
        // extras. Current Android requires a mutability flag, here FLAG_IMMUTABLE.
        val notification = Notification.Builder(context, CHANNEL_ID)
            .setSmallIcon(android.R.drawable.ic_popup_reminder)
            .setContentTitle(title)
            .setContentText(text)
            .setAutoCancel(true)
            // A tap opens the app, with the notification's extras
            .setContentIntent(PendingIntent.getActivity(context, id, context.packageManager.getLaunchIntentForPackage(context.packageName)
                ?.putExtras(extras), PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT))
            .addExtras(extras)
            .build()
        // The tag and id together name the notification, so posting again with both equal updates
        // it in place.
        manager.notify(tag, id, notification)
    }
}
