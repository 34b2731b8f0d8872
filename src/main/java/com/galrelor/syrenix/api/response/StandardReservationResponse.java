package com.galrelor.syrenix.api.response;

import com.galrelor.syrenix.api.model.Reservation;

/** The answer carrying one reservation. */
public class StandardReservationResponse {
    public Reservation data;
}
