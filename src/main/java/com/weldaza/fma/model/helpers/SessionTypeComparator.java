/*
 * Orders session types by name with a case-sensitive comparison; a type whose name is null sorts
 * after every named type, and two null names compare equal.
 */
package com.weldaza.fma.model.helpers;

import com.weldaza.fma.model.SessionType;

import java.util.Comparator;

/**
 * Compares two SessionTypes by their names.
 *
 */
public class SessionTypeComparator implements Comparator<SessionType> {
    @Override
    public int compare(SessionType o1, SessionType o2) {
        if (o1.getName() == null) {
            return o2.getName() == null ? 0 : 1;
        }
        if (o2.getName() == null) {
            return -1;
        }
        return o1.getName().compareTo(o2.getName());
    }
}
