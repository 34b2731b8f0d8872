/*
 * One page of reservations as SyreNix sends it.
 */
package com.galrelor.syrenix.api.response;

import com.galrelor.syrenix.api.model.Reservation;
import java.util.List;

/** A page of reservations. */
public class GetReservationsResponse {
    /**
     * Null when the body has no reservations field.
     */
    public List<Reservation> reservations;
}
