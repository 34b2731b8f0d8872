package com.weldaza.fma.util;

import android.os.Bundle;

import com.galrelor.android.api.sales.model.payments.CartPaymentItem;
import com.galrelor.android.api.sales.model.payments.PaymentMethod;
import com.galrelor.android.api.sales.model.pos.cart.Cart;
import com.galrelor.connect.utils.PaymentUtils;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * This class calculates all POS payment values based on amount left to pay
 * of the POS Cart/Checkout.
 */

public class PosConsumptionMap {
  private static final String SAVED_AMOUNTS_KEY =
      PosConsumptionMap.class.getSimpleName() + ".SAVED_INSTANCE_STATE_AMOUNTS_MAP";
  private static final String SAVED_TOTAL_KEY =
      PosConsumptionMap.class.getSimpleName() + ".SAVED_INSTANCE_STATE_TOTAL";
  /**
   * Each distribution rebuilds this map: consumed methods first, in the order they were used, then
   * the chosen credit card last.
   */
  private LinkedHashMap<PaymentMethod, BigDecimal> amountsByMethod = new LinkedHashMap<>();
  private BigDecimal total;

  public PosConsumptionMap(BigDecimal total) {
    this.total = total;
  }

  /**
   * A cart without totals leaves a zero total and no methods. A later payment for the same method
   * overwrites an earlier one.
   */
  public PosConsumptionMap(Cart cart) {
    this(BigDecimal.ZERO);
    if (cart != null && cart.getTotals() != null) {
      this.total = cart.getTotals().getTotal();
      if (cart.getPayments() != null) {
        for (CartPaymentItem paymentItem : cart.getPayments()) {
          if (paymentItem != null && paymentItem.getConsumption() != null) {
            amountsByMethod.put(paymentItem.getPaymentMethod(), paymentItem.getConsumption().getAmount());
          }
        }
      }
    }
  }

  /**
   * Restores what toBundle saved. Missing entries fall back to a zero total and an empty map. The
   * cast holds because a LinkedHashMap is a HashMap.
   */
  public PosConsumptionMap(Bundle bundle) {
    this(BigDecimal.ZERO);
    if (bundle != null) {
      HashMap<PaymentMethod, BigDecimal> amounts = (HashMap) bundle.getSerializable(SAVED_AMOUNTS_KEY);
      if (amounts == null) {
        amounts = new HashMap<>();
      }
      amountsByMethod = new LinkedHashMap<>(amounts);
      String savedTotal = (String) bundle.getString(SAVED_TOTAL_KEY);
      if (savedTotal != null) {
        // The total is kept as text so its scale survives: "12.50" comes back as 12.50, not 12.5.
        total = new BigDecimal(savedTotal);
      }
    }
  }

  /**
   * Iterate over {@code consumptionMap} matching amounts to methods to obtained a consumption
   * map that applies the {@code total} left to pay.
   *
   * @param consumptionMap Payment Methods to iterate
   * @param method         in a multiple credit card select this method will be used to consume
   *                       all the amount due
   * @return Payment Method consumption map with due part.
   */
  private LinkedHashMap<PaymentMethod, BigDecimal> distributeAmounts(
          LinkedHashMap<PaymentMethod, BigDecimal> consumptionMap,
          PaymentMethod method) {
    LinkedHashMap<PaymentMethod, BigDecimal> newConsumptionMap = new LinkedHashMap<>();

    // A selected exchange card is not treated as the chosen credit card. It takes the
    // consumed-first path below instead.
    boolean isSelectedCreditCard = (method != null && method.isCreditCard() && !method.isExchangeCard());

    // Credit cards are looked up in the stored amountsByMethod, not in consumptionMap. The two
    // hold different entries only during the retry below.
    List<PaymentMethod> creditCardMethods = getCreditCardMethods();
    // With no credit card selected, the first credit card in the map absorbs the remainder. Other
    // credit cards are left out of the result.
    PaymentMethod paymentMethodSelectedCc = creditCardMethods.isEmpty()
            ? null
            : creditCardMethods.get(0);

    if (method != null) {
      if (isSelectedCreditCard) {
        paymentMethodSelectedCc = method;
      }
    }

    List<PaymentMethod> paymentMethods = new ArrayList<>(consumptionMap.keySet());
    // Remove credit card methods for this round to make them the leftover calculation.
    paymentMethods.removeAll(creditCardMethods);

    Collections.sort(paymentMethods, PaymentUtils.PaymentSort.PRIORITY);

    if (method != null && !isSelectedCreditCard) {
      paymentMethods.remove(method);
      // Prioritize the selected payment method to be consumed first
      paymentMethods.add(0, method);
    }

    BigDecimal leftToPay = total;

    // Each method pays at most its stored amount. Example: total 50, gift card 30, account 40
    // gives gift 30 and account 20. Any later method is dropped from the result, not kept at zero.
    for (PaymentMethod paymentMethod : paymentMethods) {
      if (leftToPay.compareTo(BigDecimal.ZERO) <= 0) {
        break;
      }

      BigDecimal consumeAmount = consumptionMap.get(paymentMethod).min(leftToPay);
      leftToPay = leftToPay.subtract(consumeAmount);
      newConsumptionMap.put(paymentMethod, consumeAmount);
    }

    // The credit card's own stored amount is ignored. It takes whatever is left, which is 0 when
    // other methods covered the total and the full total when nothing else is present.
    if (paymentMethodSelectedCc != null) {
      newConsumptionMap.put(paymentMethodSelectedCc, leftToPay);
    }

    // If a credit card was selected but the resulting map holds no credit card methods,
    // drop the methods with balance and redistribute.
    if (method != null && isSelectedCreditCard && (filterCreditCards(newConsumptionMap.keySet()).isEmpty())) {
      // remove any item with balance and retry
      LinkedHashMap<PaymentMethod, BigDecimal> copyMap = removeWithBalance(newConsumptionMap);
      // add an empty amount for now, a reference to the original credit card is needed for the next step
      copyMap.put(paymentMethodSelectedCc, BigDecimal.ZERO);
      // redistribute (but with no specific credit card)
      newConsumptionMap = distributeAmounts(copyMap, null);
    }

    return newConsumptionMap;
  }

  private List<PaymentMethod> filterCreditCards(Collection<PaymentMethod> creditCards) {
    return PaymentUtils.filterByType(creditCards, "CreditCard");
  }

  /**
   * Removes, in place, every method that has a balance, and returns the same map.
   */
  private LinkedHashMap<PaymentMethod, BigDecimal> removeWithBalance(LinkedHashMap<PaymentMethod, BigDecimal> consumptionMap) {
    Iterator<Map.Entry<PaymentMethod, BigDecimal>> it = consumptionMap.entrySet().iterator();
    while (it.hasNext()) {
      Map.Entry<PaymentMethod, BigDecimal> entry = it.next();
      if (entry.getKey().getBalance() != null) {
        it.remove();
      }
    }
    return consumptionMap;
  }

  /**
   * Adds the entire balance of the payment method. If no balance exists, then it adds the entire
   * {@code total}.
   *
   * @param method The payment method to add;
   */
  public void addPaymentMethod(PaymentMethod method) {
    // A method without a balance is offered the whole total. With a total of 80, it is offered 80.
    BigDecimal balance = method.getBalance();
    addPayment(method, balance == null ? total : balance);
  }

  /**
   * Adds the amount specified. If the balance is not null and less than the amount
   * specified it adds the balance amount instead.
   *
   * @param method the payment method to add
   * @param amount the amount to add
   */
  public void addPayment(PaymentMethod method, BigDecimal amount) {
    BigDecimal balance = method.getBalance();
    if (balance != null) {
      // Caps the amount at the balance: adding 100 on a method with balance 60 stores 60.
      putAmount(method, amount.min(balance));
    } else {
      putAmount(method, amount);
    }
    // The added method is consumed before the others, ahead of priority order.
    redistribute(method);
  }

  /**
   * Sets the amounts of the given {@link PaymentMethod}s to zero and recalculates.
   *
   * @param methods List of methods to clear.
   */
  public void resetMethods(Collection<PaymentMethod> methods) {
    if (methods != null) {
      for (PaymentMethod method : methods) {
        putAmount(method, BigDecimal.ZERO);
      }
      recalculate();
    }
  }

  /**
   * Loads the specified amount of the {@link PaymentMethod}.
   * Does not run the
   * consumption method afterwards so make sure to call putAmount and then recalculate.
   *
   * @param method the method to update
   * @param amount the amount to attach to the method
   */
  public void putAmount(PaymentMethod method, BigDecimal amount) {
    amountsByMethod.put(method, amount);
  }

  /**
   * After {@code total} or {@code amountsByMethod} change. Method that recalculate the consumed
   * amounts by the {@link PaymentMethod}.
   */
  public void recalculate() {
    redistribute(null);
  }

  /**
   * Calculates the amounts consumption by the Payment Methods based on {@code total}.
   * When redistributing you can pick one {@link PaymentMethod} you want to consume first instead
   * of others.
   *
   * @param selectedMethod One payment method desired to be consumed first.
   */
  public void redistribute(PaymentMethod selectedMethod) {
    // Stored amounts become consumed amounts, and unconsumed methods disappear. Example: a gift
    // card of 30 with a total of 20 is stored as 20. If the total later rises, it can only give
    // 20.
    amountsByMethod = distributeAmounts(amountsByMethod, selectedMethod);
  }

  /**
   * Method used to get the amount calculated to be consumed by the {@link PaymentMethod}.
   *
   * @param paymentMethod The payment method to check.
   * @return The current amount consumed by the current payment method after calculation.
   */
  public BigDecimal getAmount(PaymentMethod paymentMethod) {
    // Returns null for a method not in the map, including one dropped by the last distribution.
    return amountsByMethod.get(paymentMethod);
  }

  /**
   * Returns a list of the credit card payment types.
   *
   * @return the payment method list
   */
  public List<PaymentMethod> getCreditCardMethods() {
    return filterCreditCards(amountsByMethod.keySet());
  }


  /**
   * Generates an service payment amount map.
   *
   * @return A map of all service payments
   */
  public Map<PaymentMethod, BigDecimal> getAmounts() {
    // A copy in the current order. Changes to it do not reach this map.
    return new LinkedHashMap(amountsByMethod);
  }

  /**
   * Gets the total.
   *
   * @return The total to pay.
   */
  public BigDecimal getTotal() {
    return total;
  }

  /**
   * Returns whether the entire total has been paid for.
   * <p/>
   * * **NOTE:** This is also true when the consumed amount is less than the total
   * * and no credit card is listed.
   *
   * @return Whether or not the entire amount has been paid for.
   */
  public boolean isPaid() {
    BigDecimal totalConsumptionAmount = PaymentUtils.sumBalances(amountsByMethod, null, false);
    List<PaymentMethod> creditCards = getCreditCardMethods();
    boolean amountDueZero = totalConsumptionAmount.compareTo(total) == 0;
    // A sum above the total counts as unpaid, since neither condition holds.
    boolean remainderIsOnCreditCard = totalConsumptionAmount.compareTo(total) < 0 && creditCards.isEmpty();

    return amountDueZero || remainderIsOnCreditCard;
  }

  /**
   * Returns whether there are available payment methods or not.
   *
   * @return whether there are available payment methods or not
   */
  public boolean isEmpty() {
    return amountsByMethod.isEmpty();
  }

  /**
   * Returns a set of payment methods.
   *
   * @return a set of payment methods
   */
  public Set<PaymentMethod> getMethods() {
    // A live view of the current map. redistribute replaces that map, so the view stops tracking
    // after the next recalculation.
    return amountsByMethod.keySet();
  }

  /**
   * Removes the payment method.
   *
   * @param method The payment method.
   */
  public void removeMethod(PaymentMethod method) {
    amountsByMethod.remove(method);
    recalculate();
  }

  /**
   * Removes the payment amounts in the map based on their type(case-insensitive) and then redistribute the remaining amounts
   *
   * @param type the payment type(case-insensitive)
   */
  public void removeByType(String type) {
    Iterator<Map.Entry<PaymentMethod, BigDecimal>> iter = amountsByMethod.entrySet().iterator();
    while (iter.hasNext()) {
      Map.Entry<PaymentMethod, BigDecimal> entry = iter.next();
      // A null type matches nothing.
      if (entry.getKey().getType().equalsIgnoreCase(type)) {
        iter.remove();
      }
    }
    recalculate();
  }

  public Bundle toBundle() {
    Bundle bundle = new Bundle();
    if (amountsByMethod != null) {
      // The map goes in as is, so its keys and values must be Serializable once the bundle is
      // parceled.
      bundle.putSerializable(SAVED_AMOUNTS_KEY, amountsByMethod);
    }
    if (total != null) {
      bundle.putString(SAVED_TOTAL_KEY, total.toString());
    }
    return bundle;
  }

  @Override
  public String toString() {
    return "POSConsumptionMap{" +
        "consumptionMap=" + amountsByMethod +
        ", total=" + total +
        '}';
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) return true;
    if (o == null || getClass() != o.getClass()) return false;

    PosConsumptionMap that = (PosConsumptionMap) o;

    // Map equality ignores entry order. BigDecimal equality is scale-sensitive, so 10.0 and 10.00
    // differ here and in the total.
    if (amountsByMethod != null ? !amountsByMethod.equals(that.amountsByMethod) : that.amountsByMethod != null)
      return false;
    return !(total != null ? !total.equals(that.total) : that.total != null);

  }

  @Override
  public int hashCode() {
    int result = amountsByMethod != null ? amountsByMethod.hashCode() : 0;
    result = 31 * result + (total != null ? total.hashCode() : 0);
    return result;
  }
}
