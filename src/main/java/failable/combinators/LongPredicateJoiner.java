/*
 * Long predicate that is true when f or g accepts the value.
 */
package failable.combinators;

import org.apache.commons.lang3.function.FailableLongPredicate;

public final class LongPredicateJoiner
  implements FailableLongPredicate
{
  public final FailableLongPredicate f;
  
  public final FailableLongPredicate g;
  
  public LongPredicateJoiner(FailableLongPredicate f, FailableLongPredicate g)
  {
    this.f = f;
    this.g = g;
  }
  
  @Override
  public boolean test(long i) throws Throwable
  {
    // or short-circuits, so g is skipped once f is true; with f = x < 0 and g = x > 100, value 200
    // checks both and yields true, value -4 stops at f.
    return f.or(g).test(i);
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
