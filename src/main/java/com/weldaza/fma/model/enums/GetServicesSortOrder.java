/*
 * Supplies comparators for Service lists, each of which first groups services by type group
 * through TYPE_GROUP_ASC. Only within a group does it compare by name or by online price. The
 * price orders fall back to the alphabetical comparator on ties, so within a group the final
 * tie-breaker is the case-insensitive name.
 */
package com.weldaza.fma.model.enums;

import com.weldaza.fma.model.Service;

import java.util.Comparator;

public enum GetServicesSortOrder {
    ALPHABETICALLY {
        @Override
        public Comparator<Service> getComparator() {
            return (lhs, rhs) -> {
                // The type group decides first; names are compared only between services in the
                // same group.
                int result = TYPE_GROUP_ASC.getComparator().compare(lhs, rhs);
                if (result == 0) {
                    result = lhs.getName().compareToIgnoreCase(rhs.getName());
                }
                return result;
            };
        }
    },
    PRICE_ASC {
        @Override
        public Comparator<Service> getComparator() {
            return (lhs, rhs) -> {
                int result = TYPE_GROUP_ASC.getComparator().compare(lhs, rhs);
                if (result == 0) {
                    // Both services need a non-null online price, because compareTo is called on
                    // one price with the other as its argument.
                    result = lhs.getOnlinePrice().compareTo(rhs.getOnlinePrice());
                    if (result == 0) {
                        // On equal prices ALPHABETICALLY runs the type-group check again, which is
                        // 0 here, and then compares the names.
                        result = GetServicesSortOrder.ALPHABETICALLY.getComparator().compare(lhs, rhs);
                    }
                }
                return result;
            };
        }
    },
    PRICE_DESC {
        @Override
        public Comparator<Service> getComparator() {
            return (lhs, rhs) -> {
                int result = TYPE_GROUP_ASC.getComparator().compare(lhs, rhs);
                if (result == 0) {
                    // rhs is compared to lhs so higher prices come first, while the name tie-break
                    // stays ascending.
                    result = rhs.getOnlinePrice().compareTo(lhs.getOnlinePrice());
                    if (result == 0) {
                        result = GetServicesSortOrder.ALPHABETICALLY.getComparator().compare(lhs, rhs);
                    }
                }
                return result;
            };
        }
    },
    TYPE_GROUP_ASC {
        @Override
        public Comparator<Service> getComparator() {
            return (lhs, rhs) -> {
                // A service without a type group sorts after every service that has one: a null
                // lhs against rhs "A" gives 1, lhs "A" against a null rhs gives -1, and two nulls
                // give 0.
                if ((lhs.getTypeGroup() == null) || (rhs.getTypeGroup() == null)) {
                    return lhs.getTypeGroup() == null ? (rhs.getTypeGroup() == null ? 0 : 1) : -1;
                } else {
                    return lhs.getTypeGroup().compareTo(rhs.getTypeGroup());
                }
            };
        }
    };

    public abstract Comparator<Service> getComparator();
}
