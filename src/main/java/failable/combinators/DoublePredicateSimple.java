/*
 * Singleton double predicate, shared through INSTANCE, that accepts every value.
 */
package failable.combinators;

import org.apache.commons.lang3.function.FailableDoublePredicate;

public final class DoublePredicateSimple
  implements FailableDoublePredicate
{
  public static final DoublePredicateSimple INSTANCE = new DoublePredicateSimple();
  
  private DoublePredicateSimple()
  {
  }
  
  @Override
  public boolean test(double i) throws Throwable
  {
    // The library true predicate ignores i, so NaN and infinities pass as well.
    return FailableDoublePredicate.truePredicate().test(i);
  }
  
  @Override
  public FailableDoublePredicate and(FailableDoublePredicate other)
  {
    // Because this side is always true, the combined predicate answers whatever other answers.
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
    return FailableDoublePredicate.super.or(other);
  }
}
