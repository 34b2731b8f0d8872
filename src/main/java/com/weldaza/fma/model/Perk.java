/*
 * Holds a perk's title and its point cost, and moves them between components as a Parcel.
 */
package com.weldaza.fma.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A Perkville perk and the points it costs.
 */
public class Perk implements Parcelable {

    private String title;

    private int points;

    public Perk() {
    }

    /**
     * Reads the fields in the order writeToParcel writes them, title then points. Changing one
     * order without the other corrupts the values read.
     */
    protected Perk(Parcel in) {
        title = in.readString();
        points = in.readInt();
    }

    public String getTitle() {
        return title;
    }

    public int getPoints() {
        return points;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(title);
        dest.writeInt(points);
    }

    /**
     * CREATOR is the static field that Parcelable requires in order to rebuild Perks and arrays of
     * them.
     */
    public static final Creator<Perk> CREATOR = new Creator<Perk>() {
        @Override
        public Perk createFromParcel(Parcel in) {
            return new Perk(in);
        }

        @Override
        public Perk[] newArray(int size) {
            return new Perk[size];
        }
    };
}
