/*
 * Inverts a wrapped failable bi-predicate: test gives the opposite of predicate for the same pair
 * of arguments.
 */
package failable.combinators;

import org.apache.commons.lang3.function.FailableBiPredicate;

public final class BiPredicateWrapper
  implements FailableBiPredicate
{
  public final FailableBiPredicate predicate;
  
  public BiPredicateWrapper(FailableBiPredicate predicate)
  {
    this.predicate = predicate;
  }
  
  @Override
  public boolean test(Object t, Object u) throws Throwable
  {
    // Only a normal result is flipped, for instance true to false; an exception from predicate
    // passes through unchanged.
    return predicate.negate().test(t, u);
  }
  
  @Override
  public FailableBiPredicate and(FailableBiPredicate other)
  {
    return FailableBiPredicate.super.and(other);
  }
  
  @Override
  public FailableBiPredicate negate()
  {
    return FailableBiPredicate.super.negate();
  }
  
  @Override
  public FailableBiPredicate or(FailableBiPredicate other)
  {
    return FailableBiPredicate.super.or(other);
  }
}
