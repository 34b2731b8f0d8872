/*
 * Double predicate that is true when f or g accepts the value.
 */
package failable.combinators;

import org.apache.commons.lang3.function.FailableDoublePredicate;

public final class DoublePredicateJoiner
  implements FailableDoublePredicate
{
  public final FailableDoublePredicate f;
  
  public final FailableDoublePredicate g;
  
  public DoublePredicateJoiner(FailableDoublePredicate f, FailableDoublePredicate g)
  {
    this.f = f;
    this.g = g;
  }
  
  @Override
  public boolean test(double i) throws Throwable
  {
    // or short-circuits, so g is skipped once f is true; with f = x < 0 and g = x > 10, value 12
    // checks both and yields true, value -3 stops at f.
    return f.or(g).test(i);
  }
  
  @Override
  public FailableDoublePredicate and(FailableDoublePredicate other)
  {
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
