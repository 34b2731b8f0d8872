/*
 * Inverts a wrapped failable long predicate, so test gives the opposite of predicate for each
 * long.
 */
package failable.combinators;

import org.apache.commons.lang3.function.FailableLongPredicate;

public final class LongPredicateWrapper
  implements FailableLongPredicate
{
  public final FailableLongPredicate predicate;
  
  public LongPredicateWrapper(FailableLongPredicate predicate)
  {
    this.predicate = predicate;
  }
  
  @Override
  public boolean test(long i) throws Throwable
  {
    // Only a normal result is flipped, for instance true to false; an exception from predicate
    // propagates unchanged.
    return predicate.negate().test(i);
  }
  
  @Override
  public FailableLongPredicate and(FailableLongPredicate other)
  {
    return FailableLongPredicate.super.and(other);
  }
  
  @Override
  public FailableLongPredicate negate()
  {
    return FailableLongPredicate.super.negate();
  }
  
  @Override
  public FailableLongPredicate or(FailableLongPredicate other)
  {
    return FailableLongPredicate.super.or(other);
  }
}
