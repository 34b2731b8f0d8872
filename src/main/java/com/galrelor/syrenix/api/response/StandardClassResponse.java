package com.galrelor.syrenix.api.response;

import com.galrelor.syrenix.api.model.Class;

/** The answer carrying one class. */
public class StandardClassResponse {
    public Class data;
}
