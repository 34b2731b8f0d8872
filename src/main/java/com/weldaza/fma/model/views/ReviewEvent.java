/*
 * Describes one ended appointment, class or enrollment that may prompt a review: event, user and
 * master location ids, the location name, the end time and the kind. It is Parcelable so it can be
 * passed between Android components. ReviewAlarmScheduler turns it into JSON for alarm extras and
 * uses its hashCode as the alarm request code and URI authority. Any change to the fields or to
 * the hash therefore changes which scheduled alarm a cancel call matches.
 */
package com.weldaza.fma.model.views;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Date;

public class ReviewEvent implements Parcelable {

    private int eventId;
    private long userId;
    private int masterLocationId;
    private String locationName;
    private Date endTime;
    private ReviewEventType type;

    /**
     * The parcel stores these by ordinal, so reordering or inserting constants changes how
     * previously written values decode.
     */
    public enum ReviewEventType {
        APPOINTMENT,
        CLASS,
        ENROLLMENT
    }

    public ReviewEvent(int eventId, long userId, int masterLocationId, String locationName, Date endTime, ReviewEventType type) {
        this.eventId = eventId;
        this.userId = userId;
        this.masterLocationId = masterLocationId;
        this.locationName = locationName;
        this.endTime = endTime;
        this.type = type;
    }

    public Date getEndTime() {
        return endTime;
    }

    public int getEventId() {
        return eventId;
    }

    public String getLocationName() {
        return locationName;
    }

    public int getMasterLocationId() {
        return masterLocationId;
    }

    public ReviewEventType getType() {
        return type;
    }

    public long getUserId() {
        return userId;
    }

    public void setEndTime(Date endTime) {
        this.endTime = endTime;
    }

    public void setEventId(int eventId) {
        this.eventId = eventId;
    }

    public void setLocationName(String locationName) {
        this.locationName = locationName;
    }

    public void setMasterLocationId(int masterLocationId) {
        this.masterLocationId = masterLocationId;
    }

    public void setType(ReviewEventType type) {
        this.type = type;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        ReviewEvent that = (ReviewEvent) o;

        if (eventId != that.eventId) return false;
        if (userId != that.userId) return false;
        if (masterLocationId != that.masterLocationId) return false;
        if (locationName != null ? !locationName.equals(that.locationName) : that.locationName != null)
            return false;
        if (type != that.type) return false;
        return !(endTime != null ? !endTime.equals(that.endTime) : that.endTime != null);
    }

    @Override
    public int hashCode() {
        int result = eventId;
        // Long.hashCode folds the high and low 32 bits together, so a user id of 1 contributes 1
        // and ids above the int range still affect the hash.
        result = 31 * result + Long.valueOf(userId).hashCode();
        result = 31 * result + masterLocationId;
        result = 31 * result + (locationName != null ? locationName.hashCode() : 0);
        result = 31 * result + (endTime != null ? endTime.hashCode() : 0);
        // The ordinal is used instead of the enum's identity-based hashCode so the value is the
        // same in every process, which lets a later cancel rebuild the alarm key that was
        // scheduled in an earlier run.
        result = 31 * result + (type != null ? type.ordinal() : 0);
        return result;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.eventId);
        dest.writeLong(this.userId);
        dest.writeInt(this.masterLocationId);
        dest.writeString(this.locationName);
        // -1 stands for a null end time here and for a null type below; the Parcel constructor
        // turns it back into null.
        dest.writeLong(this.endTime != null ? this.endTime.getTime() : -1);
        dest.writeInt(this.type == null ? -1 : this.type.ordinal());
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them; any change must be made in both
     * places.
     */
    protected ReviewEvent(Parcel in) {
        this.eventId = in.readInt();
        this.userId = in.readLong();
        this.masterLocationId = in.readInt();
        this.locationName = in.readString();
        long tmpEndTime = in.readLong();
        this.endTime = tmpEndTime == -1 ? null : new Date(tmpEndTime);
        int tmpType = in.readInt();
        this.type = tmpType == -1 ? null : ReviewEventType.values()[tmpType];
    }

    public static final Parcelable.Creator<ReviewEvent> CREATOR = new Parcelable.Creator<ReviewEvent>() {
        @Override
        public ReviewEvent createFromParcel(Parcel source) {
            return new ReviewEvent(source);
        }

        @Override
        public ReviewEvent[] newArray(int size) {
            return new ReviewEvent[size];
        }
    };
}
