/*
 * Receives alarms set by ReviewAlarmScheduler and dispatches them by intent action. A review alarm
 * decodes a ReviewEvent from JSON in the extras and shows a review notification. A geofence alarm
 * decodes a Visit and hands it to GeofenceManager as a new check-in. Intents with no extras, an
 * unknown action, a missing key or JSON that decodes to null are ignored.
 */
package com.weldaza.fma.services;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.weldaza.fma.geofence.GeofenceManager;
import com.weldaza.fma.model.Visit;
import com.weldaza.fma.model.views.ReviewEvent;
import com.weldaza.fma.util.ReviewAlarmScheduler;

import json.JsonUtils;

import logging.Logger;

public class AlarmReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        Logger.info("Alarm received with Intent=%s", intent);

        // Check what the purpose of this call is by looking at the action of the Intent.
        Bundle bundle = intent.getExtras();
        if (bundle != null) {

            if (ReviewAlarmScheduler.REVIEW_NOTIFICATION_ALARM_ACTION.equals(intent.getAction())) {
                if (bundle.containsKey(GeofenceManager.EXTRA_REVIEW_EVENT)) {
                    // The event arrives as a JSON string, not a Parcelable, matching how
                    // scheduleReviewAlarm stores it.
                    ReviewEvent reviewEvent = JsonUtils.fromJson(bundle.getString(GeofenceManager.EXTRA_REVIEW_EVENT), ReviewEvent.class);
                    if (reviewEvent != null) {
                        GeofenceManager.showReviewNotification(context, reviewEvent);
                    }
                }
            } else if (ReviewAlarmScheduler.GEOFENCE_ALARM_ACTION.equals(intent.getAction())) {
                if (bundle.containsKey(ReviewAlarmScheduler.EXTRA_ALARM_VISIT)) {
                    Visit visit = JsonUtils.fromJson(bundle.getString(ReviewAlarmScheduler.EXTRA_ALARM_VISIT), Visit.class);
                    if (visit != null) {
                        GeofenceManager.handleGeofenceVisit(context, visit, GeofenceManager.CheckInType.NEW_CHECKIN);
                    }

                }
            }
        }
    }
}
