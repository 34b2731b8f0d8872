/*
 * An immutable body for the reservation call: every field is public and final, set once by the one
 * constructor.
 */
package com.galrelor.syrenix.api.request;

import api.error.ClientType;

/** Creates or moves a client's reservation of a spot in a class. */
public class UpsertReservationRequest {
    public final String siteId;
    public final String locationId;
    /**
     * A primitive, so a spot id is always sent, never null.
     */
    public final int spotId;
    public final ClientType clientType;
    public final String classId;
    /**
     * notes and the other reference fields may be null; the constructor checks none of them.
     */
    public final String notes;
    public final String clientId;

    public UpsertReservationRequest(String siteId, String locationId, int spotId, ClientType clientType,
                                    String classId, String notes, String clientId) {
        this.siteId = siteId;
        this.locationId = locationId;
        this.spotId = spotId;
        this.clientType = clientType;
        this.classId = classId;
        this.notes = notes;
        this.clientId = clientId;
    }
}
