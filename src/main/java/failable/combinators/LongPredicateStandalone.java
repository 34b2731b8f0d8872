/*
 * Singleton long predicate, shared through INSTANCE, that rejects every value.
 */
package failable.combinators;

import org.apache.commons.lang3.function.FailableLongPredicate;

public final class LongPredicateStandalone
  implements FailableLongPredicate
{
  public static final LongPredicateStandalone INSTANCE = new LongPredicateStandalone();
  
  private LongPredicateStandalone()
  {
  }
  
  @Override
  public boolean test(long i) throws Throwable
  {
    // The library false predicate ignores i, so any long yields false.
    return FailableLongPredicate.falsePredicate().test(i);
  }
  
  @Override
  public FailableLongPredicate and(FailableLongPredicate other)
  {
    // Because this side is always false, the short-circuiting and never calls other.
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
    // With this side always false, the combined predicate answers whatever other answers.
    return FailableLongPredicate.super.or(other);
  }
}
