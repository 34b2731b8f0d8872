package com.galrelor.syrenix.api.model;

/** A client's reservation of a spot in a class, with the spot's place in the room. */
public class Reservation {
    public String classId;
    public String classInstanceId;
    public String clientId;
    public Integer spotId;
    public String notes;
    public String status;
    public int row;
    public int column;
    public String positionAreaDisplayName;
}
