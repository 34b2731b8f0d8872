/*
 * Supplies comparators for catalog entries, where each entry is a container holding either an item
 * or a package. The orders are by name, by price rising or falling, or with deals first. Each
 * constant builds a new lambda, and checkNull always sorts a null container after a non-null one.
 * The price orders break ties with the alphabetical comparator. The one-argument getComparator
 * chains any constant with a further comparator that is used only on ties.
 */
package com.weldaza.fma.model.enums;

import com.galrelor.android.api.sales.model.pos.catalog.CatalogItemOrPackageContainer;
import com.galrelor.android.api.sales.model.pos.packages.CatalogPackage;
import com.galrelor.domain.pos.util.CartItemUtil;

import java.math.BigDecimal;
import java.util.Comparator;

/**
* Defines a set of comparators for sorting catalog feed items
*/
public enum CatalogFeedItemPackageSortOrder {
    ALPHABETICALLY {
        @Override
        public Comparator<CatalogItemOrPackageContainer> getComparator() {
            return (c1, c2) -> {
                // checkNull decides only when exactly one side is null; when both are null it
                // returns 0 and the c1 != null test skips the body, so two nulls compare equal.
                int result = checkNull(c1, c2);

                if (c1 != null && result == 0) {
                    // The name comes from the package when there is one, otherwise from the item,
                    // so each container must hold one of the two.
                    String thisName = c1.getPackage() != null
                            ? c1.getPackage().getName()
                            : c1.getItem().getName();
                    String anotherName = c2.getPackage() != null
                            ? c2.getPackage().getName()
                            : c2.getItem().getName();

                    // The comparison ignores case, so "apple" and "Apple" tie at 0 and "banana"
                    // sorts after both.
                    result = thisName.compareToIgnoreCase(anotherName);
                }
                return result;
            };
        }
    },
    PRICE_ASC {
        @Override
        public Comparator<CatalogItemOrPackageContainer> getComparator() {
            return (c1, c2) -> {
                int result = checkNull(c1, c2);

                if (c1 != null && result == 0) {
                    // Unlike the name lookup, the item is checked first here; items use their sale
                    // price and packages use getSortPrice.
                    BigDecimal thisPrice = c1.getItem() != null
                            ? c1.getItem().getSalePrice()
                            : getSortPrice(c1.getPackage());
                    BigDecimal anotherPrice = c2.getItem() != null
                            ? c2.getItem().getSalePrice()
                            : getSortPrice(c2.getPackage());

                    // A null price counts as zero, so an unpriced entry ties with a free one and
                    // the name decides. BigDecimal.compareTo ignores scale, so 5.0 and 5.00 also
                    // tie and fall to name order.
                    result = (thisPrice == null ? BigDecimal.ZERO:thisPrice)
                            .compareTo(anotherPrice == null ? BigDecimal.ZERO : anotherPrice);

                    if(result == 0) {
                        result = ALPHABETICALLY.getComparator().compare(c1, c2);
                    }
                }

                return result;
            };
        }
    },
    PRICE_DESC {
        @Override
        public Comparator<CatalogItemOrPackageContainer> getComparator() {
            // Descending order: compare the second price against the first
            return (c1, c2) -> {
                int result = checkNull(c1, c2);

                if (c1 != null && result == 0) {
                    BigDecimal thisPrice = c1.getItem() != null
                            ? c1.getItem().getSalePrice()
                            : getSortPrice(c1.getPackage());
                    BigDecimal anotherPrice = c2.getItem() != null
                            ? c2.getItem().getSalePrice()
                            : getSortPrice(c2.getPackage());

                    // The operands are swapped compared with PRICE_ASC: with this = 10 and another
                    // = 5 the call is 5.compareTo(10) = -1, so 10 sorts first. Ties still use
                    // ascending name order.
                    result = (anotherPrice == null ? BigDecimal.ZERO : anotherPrice)
                            .compareTo(thisPrice == null ? BigDecimal.ZERO : thisPrice);

                    if (result == 0) {
                        result = ALPHABETICALLY.getComparator().compare(c1, c2);
                    }
                }

                return result;
            };
        }
    },
    DEALS_FIRST {
        @Override
        public Comparator<CatalogItemOrPackageContainer> getComparator() {
            return (c1, c2) -> {
                int result = checkNull(c1, c2);

                if (c1 != null && result == 0) {
                    // For an item the item's own isDeal flag is used; for a package
                    // CartItemUtil.isDeal decides.
                    boolean thisDeal = c1.getItem() != null
                            ? c1.getItem().isDeal()
                            : CartItemUtil.isDeal(c1.getPackage());
                    boolean anotherDeal = c2.getItem() != null
                            ? c2.getItem().isDeal()
                            : CartItemUtil.isDeal(c2.getPackage());

                    // Deals sort before non-deals. Two deals, or two non-deals, return 0 with no
                    // name tie-break, so their order is whatever a stable sort keeps or whatever
                    // the comparator chained through getComparator(Comparator) decides.
                    if (thisDeal && !anotherDeal) {
                        return -1;
                    } else if (!thisDeal && anotherDeal) {
                        return 1;
                    }

                    return 0;
                }

                return result;
            };
        }
    };

    public abstract Comparator<CatalogItemOrPackageContainer> getComparator();

    /**
     * Runs this constant's comparator first and asks the given one only when the result is 0. For
     * example, DEALS_FIRST.getComparator(PRICE_ASC.getComparator()) puts deals first and orders
     * each group by rising price.
     */
    public Comparator<CatalogItemOrPackageContainer> getComparator(
            Comparator<CatalogItemOrPackageContainer> anotherCatalogFeedItemComparator) {
        return (thisContainer, anotherContainer) -> {
            int comparisonResult = this.getComparator().compare(thisContainer,
                    anotherContainer);
            if (comparisonResult == 0) {
                return anotherCatalogFeedItemComparator.compare(thisContainer,
                        anotherContainer);
            }

            return comparisonResult;
        };
    }

    /**
     * Returns the price to be used for sorting
     * a Package
     *
     * @param catalogPackage
     *
     * @return BigDecimal
     */
    private static BigDecimal getSortPrice(CatalogPackage catalogPackage) {
        // A contract package sorts by its autopay price; any other package sorts by its discount
        // price.
        return catalogPackage.isContract() ? catalogPackage.getPricing().getAutopayPrice() :
                catalogPackage.getPricing().getDiscountPrice();
    }

    private static int checkNull(CatalogItemOrPackageContainer c1,
                                 CatalogItemOrPackageContainer c2) {
        // Returns 0 when both or neither are null. Otherwise the null one sorts last: a null c1
        // gives 1 and a null c2 gives -1.
        if (c1 == null && c2 == null || c1 != null && c2 != null) {
            return 0;
        }
        return c1 == null ? 1 : -1;
    }
}
