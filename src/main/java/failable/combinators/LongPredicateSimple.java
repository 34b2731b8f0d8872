/*
 * Singleton long predicate, shared through INSTANCE, that accepts every value.
 */
package failable.combinators;

import org.apache.commons.lang3.function.FailableLongPredicate;

public final class LongPredicateSimple
  implements FailableLongPredicate
{
  public static final LongPredicateSimple INSTANCE = new LongPredicateSimple();
  
  private LongPredicateSimple()
  {
  }
  
  @Override
  public boolean test(long i) throws Throwable
  {
    // The library true predicate ignores i, so even Long.MIN_VALUE and Long.MAX_VALUE pass.
    return FailableLongPredicate.truePredicate().test(i);
  }
  
  @Override
  public FailableLongPredicate and(FailableLongPredicate other)
  {
    // Because this side is always true, the combined predicate answers whatever other answers.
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
