/*
 * Singleton double predicate, shared through INSTANCE, that rejects every value.
 */
package failable.combinators;

import org.apache.commons.lang3.function.FailableDoublePredicate;

public final class DoublePredicateStandalone
  implements FailableDoublePredicate
{
  public static final DoublePredicateStandalone INSTANCE = new DoublePredicateStandalone();
  
  private DoublePredicateStandalone()
  {
  }
  
  @Override
  public boolean test(double i) throws Throwable
  {
    // The library false predicate ignores i, so any double, NaN included, yields false.
    return FailableDoublePredicate.falsePredicate().test(i);
  }
  
  @Override
  public FailableDoublePredicate and(FailableDoublePredicate other)
  {
    // Because this side is always false, the short-circuiting and never calls other.
    return FailableDoublePredicate.super.and(other);
  }
  
  @Override
  public FailableDoublePredicate negate()
  {
    return FailableDoublePredicate.super.negate();
  }
  
  @Override
  public FailableDoublePredicate or(FailableDoublePredicate other)
  {
    // With this side always false, the combined predicate answers whatever other answers.
    return FailableDoublePredicate.super.or(other);
  }
}
