/*
 * Supplies comparators for perk lists: by title, or by points rising or falling with the title as
 * tie-breaker. Only TITLE handles null perks and null titles, placing them last.
 */
package com.weldaza.fma.model.enums;

import com.weldaza.fma.model.Perk;

import java.util.Comparator;

public enum PerkSortOrder {
    TITLE {
        @Override
        public Comparator<Perk> getComparator() {
            return (perk1, perk2) -> {
                // Null perks sort after non-null ones; after that, null titles sort after non-null
                // titles, and two nulls compare equal at each step.
                if ((perk1 == null) && (perk2 == null)) {
                    return 0;
                }
                if ((perk1 == null)) {
                    return 1;
                }
                if ((perk2 == null)) {
                    return -1;
                }

                String title1 = perk1.getTitle();
                String title2 = perk2.getTitle();
                if ((title1 == null) && (title2 == null)) {
                    return 0;
                }
                if (title1 == null) {
                    return 1;
                }
                if (title2 == null) {
                    return -1;
                }
                // The comparison is case-sensitive, so uppercase titles sort before lowercase
                // ones.
                return perk1.getTitle().compareTo(perk2.getTitle());
            };
        }
    },
    POINT_ASC {
        @Override
        public Comparator<Perk> getComparator() {
            return (perk1, perk2) -> {
                // Points are compared as numbers, so 100 against 250 gives -1 and 100 sorts first.
                // Both perks must be non-null here, because TITLE's null handling is reached only
                // as the tie-break.
                int result = Integer.valueOf(perk1.getPoints()).compareTo(Integer.valueOf(perk2.getPoints()));
                if (result == 0) {
                    result = TITLE.getComparator().compare(perk1, perk2);
                }
                return result;
            };
        }
    },
    POINT_DESC {
        @Override
        public Comparator<Perk> getComparator() {
            return (perk1, perk2) -> {
                // perk2's points come first so higher points sort first; equal points fall to the
                // ascending title order.
                int result = Integer.valueOf(perk2.getPoints()).compareTo(perk1.getPoints());
                if (result == 0) {
                    result = TITLE.getComparator().compare(perk1, perk2);
                }
                return result;
            };
        }
    };

    public abstract Comparator<Perk> getComparator();
}
