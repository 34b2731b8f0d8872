/*
 * Schedules and cancels two kinds of AlarmManager alarms that fire AlarmReceiver: a review alarm
 * five minutes after an event ends, and a geofence alarm a configurable number of minutes before a
 * visit starts. A review alarm is keyed by the ReviewEvent hash, which serves as both the request
 * code and the data URI, so a cancel rebuilds the same event from the same arguments. Geofence
 * request codes are kept as a serialized list in default shared preferences so
 * cancelAllGeofenceAlarms can cancel each one later.
 */
package com.weldaza.fma.util;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;

import com.weldaza.fma.geofence.GeofenceManager;
import com.weldaza.fma.model.Visit;
import com.weldaza.fma.model.views.ReviewEvent;
import com.weldaza.fma.services.AlarmReceiver;
import com.galrelor.data.services.MBAuthWrapper;
import com.galrelor.domain.User;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

import kotlin.Lazy;

import org.koin.java.KoinJavaComponent;

import credentials.CredentialsManager;

import json.JsonUtils;

import logging.Logger;

public class ReviewAlarmScheduler {
    private static final Lazy<MBAuthWrapper> authWrapper = KoinJavaComponent.inject(MBAuthWrapper.class);

    /**
     * AlarmReceiver compares the intent action with this exact string, so an alarm already
     * scheduled under an older value would no longer be routed.
     */
    public static final String REVIEW_NOTIFICATION_ALARM_ACTION =
            "com.weldaza.examplestudio.REVIEW_NOTIFICATION_ALARM";

    public static final String GEOFENCE_ALARM_ACTION =
            "com.weldaza.examplestudio.GEOFENCE_ALARM";

    public static final String EXTRA_ALARM_VISIT = "AlarmReceiver.VISIT";

    public static void scheduleAppointmentReview(Context context, int eventId, int masterLocationId, String locationName, Date endTime) {
        scheduleReview(context, ReviewEvent.ReviewEventType.APPOINTMENT, eventId, masterLocationId, locationName, endTime);
    }

    public static void scheduleClassReview(Context context, int eventId, int masterLocationId, String locationName, Date endTime) {
        scheduleReview(context, ReviewEvent.ReviewEventType.CLASS, eventId, masterLocationId, locationName, endTime);
    }

    /**
     * The user is read on the calling thread, and its id becomes part of the ReviewEvent, so the
     * same event for two users yields two separate alarms; with no signed-in user nothing is
     * scheduled.
     */
    public static void scheduleReview(Context context, ReviewEvent.ReviewEventType type, int eventId, int masterLocationId, String locationName, Date endTime) {
        User user = getAuthWrapper().getUser();
        if (user == null) {
            return;
        }
        // Each call starts its own thread and nothing joins it, so the alarm may not be registered
        // yet when this method returns.
        new Thread(() -> scheduleReviewAlarm(context, eventId, user, masterLocationId,
                locationName, endTime, type)).start();
    }

    public static void cancelAppointmentReview(Context context, int eventId, int masterLocationId, String locationName, Date endTime) {
        cancelReview(context, ReviewEvent.ReviewEventType.APPOINTMENT, eventId, masterLocationId, locationName, endTime);
    }

    /**
     * Must be called with the same arguments used to schedule, since every field feeds
     * ReviewEvent.hashCode, which selects the alarm to cancel; a different end time or location
     * name matches nothing.
     */
    public static void cancelReview(Context context, ReviewEvent.ReviewEventType type, int eventId, int masterLocationId, String locationName, Date endTime) {
        User user = getAuthWrapper().getUser();
        if (user == null) {
            return;
        }
        new Thread(() -> cancelReviewAlarm(context, eventId, user, masterLocationId,
                locationName, endTime, type)).start();
    }

    private static MBAuthWrapper getAuthWrapper() {
        return authWrapper.getValue();
    }

    private static void scheduleReviewAlarm(Context context, int eventId, User user, int masterLocationId, String locationName, Date endTime, ReviewEvent.ReviewEventType type) {
        AlarmManager alarmMgr = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        Intent alarmIntent = new Intent(context, AlarmReceiver.class).setAction(REVIEW_NOTIFICATION_ALARM_ACTION);
        Bundle b = new Bundle();
        ReviewEvent reviewEvent = new ReviewEvent(eventId, user.getId(), masterLocationId, locationName, endTime, type);
        b.putString(GeofenceManager.EXTRA_REVIEW_EVENT, JsonUtils.toJson(reviewEvent));
        alarmIntent.putExtras(b);
        alarmIntent.setData(new Uri.Builder().scheme("reviewalarm").authority(Integer.toString(reviewEvent.hashCode())).build());
        Calendar alarmCalender = Calendar.getInstance();
        alarmCalender.setTime(endTime);
        // The review prompt fires five minutes after the event ends; an end time of 10:00 gives an
        // alarm at 10:05.
        alarmCalender.add(Calendar.MINUTE, 5);

        // FLAG_UPDATE_CURRENT lets rescheduling the same event replace the stored extras;
        // FLAG_IMMUTABLE exists only from API 23, hence the version check.
        int alarmFlags = PendingIntent.FLAG_UPDATE_CURRENT;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            alarmFlags |= PendingIntent.FLAG_IMMUTABLE;
        }
        PendingIntent pendingAlarmIntent = PendingIntent.getBroadcast(context, reviewEvent.hashCode(), alarmIntent, alarmFlags);
        if (alarmMgr != null) {
            alarmMgr.set(AlarmManager.RTC_WAKEUP, alarmCalender.getTimeInMillis(), pendingAlarmIntent);
        }
    }

    private static void cancelReviewAlarm(Context context, int eventId, User user, int masterLocationId, String locationName, Date endTime, ReviewEvent.ReviewEventType type) {
        AlarmManager alarmMgr = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        // No extras are attached because matching ignores them; the action, data URI and request
        // code must equal those used when scheduling.
        Intent alarmIntent = new Intent(context, AlarmReceiver.class).setAction(REVIEW_NOTIFICATION_ALARM_ACTION);
        ReviewEvent reviewEvent = new ReviewEvent(eventId, user.getId(), masterLocationId, locationName, endTime, type);
        alarmIntent.setData(new Uri.Builder().scheme("reviewalarm").authority(Integer.toString(reviewEvent.hashCode())).build());
        int alarmFlags = PendingIntent.FLAG_UPDATE_CURRENT;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            alarmFlags |= PendingIntent.FLAG_IMMUTABLE;
        }
        PendingIntent pendingAlarmIntent = PendingIntent.getBroadcast(context, reviewEvent.hashCode(), alarmIntent, alarmFlags);
        if (alarmMgr != null) {
            alarmMgr.cancel(pendingAlarmIntent);
        }
    }

    /**
     * Never returns null: a missing preference and a deserialization exception, which is logged,
     * both give an empty list.
     */
    private static ArrayList<Integer> loadAlarmIds(Context context) {
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
        ArrayList<Integer> alarmIds = null;

        String alarmListString = sharedPreferences.getString("GeofenceAlarmReceiver.SAVED_ALARM_IDS", null);
        if (alarmListString != null) {
            try {
                alarmIds = (ArrayList<Integer>) IntegerListSerializer.deserialize(alarmListString);
            } catch (Exception ex) {
                Logger.error(ex, "Error while trying to load alarmListString data from preferences");
            }
        }

        if (alarmIds != null) {
            return alarmIds;
        }

        return new ArrayList<>();
    }

    public static void scheduleGeofenceAlarm(Context context, Visit visit) {
        // Defaults to ten minutes before the visit, replaced by the gym's self check-in alarm
        // setting when one is present.
        Integer minutesbefore = 10;
        CredentialsManager credentialsManager = KoinJavaComponent.get(CredentialsManager.class);
        if (credentialsManager.getGymInfo() != null && credentialsManager.getGymInfo().getSettings() != null) {
            Integer reviewAlarmMinutes = credentialsManager.getGymInfo().getSettings().getSelfCheckInAlarmMin();
            if (reviewAlarmMinutes != null) {
                minutesbefore = reviewAlarmMinutes;
            }
        }

        Calendar now = Calendar.getInstance();
        Calendar reservationDate = Calendar.getInstance();
        reservationDate.setTime(visit.getStartDateTime());

        // We do not want to schedule an alarm if the appointment is in the past.
        if (now.after(reservationDate) || visit.isVisitTimeTBD()) {
            return;
        }

        // If the reservation isn't very far in the future (smaller than minutesbefore) we want to
        // calculate how far in the future it is and only alarm that far out.
        long millis = reservationDate.getTimeInMillis() - now.getTimeInMillis();
        // The long cast keeps the product from overflowing int for large settings. Example: a
        // 10-minute lead with the start 7.5 minutes away gives millis 450000, below 600000, so the
        // lead becomes 7 because integer division truncates.
        if (millis < ((long) minutesbefore) * 60 * 1000) {
            minutesbefore = (int) (millis / (60 * 1000));
        }

        Logger.info("Geofence Alarm setting alarm before %1$d minutes", minutesbefore);

        reservationDate.add(Calendar.MINUTE, -minutesbefore);
        // Zeroing seconds and milliseconds rounds the trigger down to the whole minute: a start of
        // 10:00:45 less 10 minutes becomes 9:50:00, never later than the computed time.
        reservationDate.set(Calendar.SECOND, 0);
        reservationDate.set(Calendar.MILLISECOND, 0);

        Intent intent = new Intent(context, AlarmReceiver.class).setAction(GEOFENCE_ALARM_ACTION);
        intent.putExtra(EXTRA_ALARM_VISIT, JsonUtils.toJson(visit));

        // Derived from Visit.hashCode, so scheduling an equal visit again reuses the same
        // PendingIntent and replaces its extras; this code is also what gets saved for later
        // cancelling.
        int requestCode = visit.hashCode() + 11;

        int alarmFlags = PendingIntent.FLAG_UPDATE_CURRENT;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            alarmFlags |= PendingIntent.FLAG_IMMUTABLE;
        }
        // Unlike review alarms no data URI is set, so the request code alone tells geofence alarms
        // apart.
        PendingIntent pendingIntent = PendingIntent.getBroadcast(context, requestCode, intent, alarmFlags);

        ArrayList<Integer> alarmIds = loadAlarmIds(context);

        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        if (alarmManager != null) {
            // RTC does not wake a sleeping device; the alarm is delivered at the next wake-up.
            alarmManager.set(AlarmManager.RTC, reservationDate.getTimeInMillis(), pendingIntent);
        }

        // Codes are appended without a duplicate check, so rescheduling an equal visit stores its
        // code twice; cancelling a code twice does no harm.
        alarmIds.add(requestCode);
        saveAlarmIds(context, alarmIds);

        Logger.info("Geofence Alarm (%1$d) registered for %2$s", requestCode, reservationDate);
    }

    private static void saveAlarmIds(Context context, ArrayList<Integer> alarmIds) {
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor editor = sharedPreferences.edit();

        String alarmListStr = null;
        try {
            alarmListStr = IntegerListSerializer.serialize(alarmIds);
        } catch (Exception ex) {
            Logger.error(ex, "Error while trying to save locationSettings data");
        }

        // If serialization throws, a null value is stored, and putString with null removes the
        // key, so the next load returns an empty list.
        editor.putString("GeofenceAlarmReceiver.SAVED_ALARM_IDS", alarmListStr);
        editor.apply();
    }

    private static void cancelGeofenceAlarm(Context context, Integer requestId) {
        Intent intent = new Intent(context, AlarmReceiver.class).setAction(GEOFENCE_ALARM_ACTION);

        // FLAG_CANCEL_CURRENT discards any existing PendingIntent with this request code and a
        // matching intent before a fresh one is built; AlarmManager.cancel still removes the alarm
        // because matching ignores extras.
        int alarmFlags = PendingIntent.FLAG_CANCEL_CURRENT;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            alarmFlags |= PendingIntent.FLAG_IMMUTABLE;
        }
        PendingIntent pendingAlarmIntent = PendingIntent.getBroadcast(context, requestId, intent, alarmFlags);
        AlarmManager alarmMgr = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        if (alarmMgr != null) {
            alarmMgr.cancel(pendingAlarmIntent);
        }
    }

    public static void cancelAllGeofenceAlarms(Context context) {
        // The ids are loaded before the list is overwritten below, so every saved alarm is
        // cancelled first.
        ArrayList<Integer> alarmIds = loadAlarmIds(context);
        for (Integer alarmId : alarmIds) {
            cancelGeofenceAlarm(context, alarmId);
        }
        saveAlarmIds(context, null);
        GeofenceManager.clearAll(context);
    }
}
