/*
 * Supplies comparators for voucher lists. The expiry-date orders first put unused vouchers ahead
 * of used ones through UNUSED_FIRST, then compare expiry dates, then break date ties by perk
 * title. TITLE and UNUSED_FIRST can also be used on their own.
 */
package com.weldaza.fma.model.enums;

import com.weldaza.fma.model.PKVVoucher;

import java.util.Comparator;
import java.util.Date;

public enum PKVVoucherSortOrder {
    TITLE {
        @Override
        public Comparator<PKVVoucher> getComparator() {
            // String.compareTo is case-sensitive, so "Zoo" sorts before "apple"; both titles must
            // be non-null.
            return (v1, v2) -> v1.getPerkTitle().compareTo(v2.getPerkTitle());
        }
    },
    EXP_DATE_ASC {
        @Override
        public Comparator<PKVVoucher> getComparator() {
            return (v1, v2) -> {
                // Used or unused status decides before the date; only vouchers with the same
                // status reach the date comparison.
                int result = UNUSED_FIRST.getComparator().compare(v1, v2);
                if (result != 0) {
                    return result;
                }
                result = v1.getExpireDate().compareTo(v2.getExpireDate());
                if (result == 0) {
                    result = TITLE.getComparator().compare(v1, v2);
                }
                return result;
            };
        }
    },
    EXP_DATE_DESC {
        @Override
        public Comparator<PKVVoucher> getComparator() {
            return (v1, v2) -> {
                int result = UNUSED_FIRST.getComparator().compare(v1, v2);
                if (result != 0) {
                    return result;
                }
                final Date thisDate = v1.getExpireDate();
                // v2's date is compared to v1's so later expiry dates come first; title ties stay
                // ascending.
                result = v2.getExpireDate().compareTo(thisDate);
                if (result == 0) {
                    result = TITLE.getComparator().compare(v1, v2);
                }
                return result;
            };
        }
    },
    UNUSED_FIRST {
        @Override
        public Comparator<PKVVoucher> getComparator() {
            return (v1, v2) -> {
                boolean valid1 = v1.isUnused();
                boolean valid2 = v2.isUnused();
                // Unused vouchers return -1 and so sort before used ones. Two vouchers with the
                // same status return 0, leaving the order to the calling comparator.
                if (valid1 && !valid2) {
                    return -1;
                } else if (!valid1 && valid2) {
                    return 1;
                }

                return 0;
            };
        }
    };

    public abstract Comparator<PKVVoucher> getComparator();
}
