/*
 * Drives ReviewAlarmScheduler against Robolectric's shadow AlarmManager and NotificationManager,
 * and checks the alarms it sets and the notifications those alarms raise. Each test schedules
 * through the scheduler and waits for the alarms to appear. It then fires one alarm by sending its
 * PendingIntent and idling the main looper, so the receiver posts its notification. The back end
 * is started and the member is signed in while the test instance is built, and both Koin and the
 * back end are stopped after each test.
 */
package com.weldaza.fma.feature.reviews

import com.weldaza.fma.signIn
import com.weldaza.fma.loadMember
import android.app.AlarmManager
import android.app.NotificationManager
import com.weldaza.fma.feature.splash.SplashActivity
import android.content.Context
import android.os.Looper
import backend.startBackend
import com.weldaza.fma.geofence.GeofenceManager
import com.weldaza.fma.model.Visit
import com.weldaza.fma.model.views.ReviewEvent
import com.weldaza.fma.model.views.ReviewEvent.ReviewEventType.APPOINTMENT
import com.weldaza.fma.model.views.ReviewEvent.ReviewEventType.CLASS
import com.weldaza.fma.util.ReviewAlarmScheduler
import java.util.Date
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlarmManager.ScheduledAlarm

/**
 * Review reminders and check-in alarms on Robolectric's AlarmManager. The signed-in user comes from the sign-in's
 * MBAuthWrapper, which loads the member from the stand-in back end.
 */
@RunWith(RobolectricTestRunner::class)
class ReviewRemindersTest {

    private val backend = startBackend()
    private val context: Context = RuntimeEnvironment.getApplication()
    private val alarms = shadowOf(context.getSystemService(Context.ALARM_SERVICE) as AlarmManager)
    private val notifications = shadowOf(context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager)
    /**
     * Rounds the current time down to a whole minute (divide, then multiply by 60_000 ms) and adds
     * an hour, so the visit time has no seconds or millis; for example, 12:34:56.789 becomes
     * 13:34:00.000.
     */
    private val inAnHour = Date(System.currentTimeMillis() / 60_000 * 60_000 + 3_600_000)

    /**
     * Runs once per test, because JUnit builds a new instance of the class for each test method.
     */
    init {
        backend.signIn()
        backend.loadMember("firstname" to "Ana")
    }

    @After
    fun tearDown() {
        // Koin's global context outlives the test instance, so it is stopped here for the next
        // test to start its own.
        stopKoin()
        backend.stop()
    }

    /** Waits for the scheduler's own thread to leave [count] alarms. */
    private fun awaitAlarms(count: Int): List<ScheduledAlarm> {
        // Polls every 5 ms for up to 10 s. On timeout it returns whatever alarms exist, so the
        // caller's assertion reports the mismatch instead of this helper throwing.
        val deadline = System.currentTimeMillis() + 10_000
        while (alarms.scheduledAlarms.size != count && System.currentTimeMillis() < deadline) Thread.sleep(5)
        return alarms.scheduledAlarms
    }

    private fun fire(alarm: ScheduledAlarm) {
        // Sends the alarm's PendingIntent directly instead of advancing the alarm clock; the `!!`
        // needs the alarm to have been set with an operation. Idling then delivers the broadcast
        // on the main looper.
        alarm.operation!!.send()
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun reviewReminderAtTheVisitsEndBecomesAReviewEventAndGoesWithACancelledVisit() {
        ReviewAlarmScheduler.scheduleClassReview(context, 41, 3, "Orchard", inAnHour)
        val reminder = awaitAlarms(1).single()
        // The review reminder is due five minutes after the visit time: inAnHour + 300_000 ms.
        assertEquals(inAnHour.time + 5 * 60_000, reminder.triggerAtTime)
        ReviewAlarmScheduler.scheduleAppointmentReview(context, 42, 3, "Orchard", inAnHour)
        awaitAlarms(2)
        // Cancelling with the appointment's own ids must remove only that alarm, leaving the class
        // reminder's PendingIntent as the single one left.
        ReviewAlarmScheduler.cancelAppointmentReview(context, 42, 3, "Orchard", inAnHour)
        assertEquals(listOf(reminder.operation), awaitAlarms(1).map { it.operation })

        fire(reminder)
        val event = notifications.allNotifications.single().extras.getParcelable<ReviewEvent>(GeofenceManager.EXTRA_REVIEW_EVENT)
        // The inequality with the APPOINTMENT variant below shows that the event type takes part
        // in ReviewEvent's equality.
        assertEquals(ReviewEvent(41, 7, 3, "Orchard", inAnHour, CLASS), event)
        assertNotEquals(event, ReviewEvent(41, 7, 3, "Orchard", inAnHour, APPOINTMENT))
        // A tap opens the app with the event
        val opened = shadowOf(notifications.allNotifications.single().contentIntent).savedIntent
        // Class name and extra are compared as one pair, so a single assertion covers both the
        // target screen and the carried event.
        assertEquals(SplashActivity::class.java.name to event, opened.component?.className to opened.getParcelableExtra<ReviewEvent>(GeofenceManager.EXTRA_REVIEW_EVENT))
    }

    @Test
    fun checkInAlarmBeforeTheVisitShowsTheCheckInUntilAllAreCancelled() {
        // Scheduling twice for the same visit, with only the last flag differing, still leaves a
        // single alarm.
        ReviewAlarmScheduler.scheduleGeofenceAlarm(context, Visit(5, "Yin", inAnHour, true))
        ReviewAlarmScheduler.scheduleGeofenceAlarm(context, Visit(5, "Yin", inAnHour, false))
        val alarm = alarms.scheduledAlarms.single()
        // The check-in alarm is ten minutes before the visit: inAnHour - 600_000 ms.
        assertEquals(inAnHour.time - 10 * 60_000, alarm.triggerAtTime)
        fire(alarm)
        // "android.title" is the extra key under which a Notification keeps its title.
        assertEquals("Time to check in", notifications.allNotifications.single().extras.getString("android.title"))

        // Cancelling all alarms must also remove the check-in notification that is already shown.
        ReviewAlarmScheduler.cancelAllGeofenceAlarms(context)
        assertEquals(0, alarms.scheduledAlarms.size)
        assertEquals(0, notifications.allNotifications.size)
    }
}
