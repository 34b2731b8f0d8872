package failable.combinators;

import org.apache.commons.lang3.function.FailableLongPredicate;
import org.apache.commons.lang3.function.t_2;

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
  public boolean test(long i)
  {
    return t_2.i(f, g, i);
  }
  
  @Override
  public FailableLongPredicate and(FailableLongPredicate other)
  {
    return t_2.a(this, other);
  }
  
  @Override
  public FailableLongPredicate negate()
  {
    return t_2.b(this);
  }
  
  @Override
  public FailableLongPredicate or(FailableLongPredicate other)
  {
    return t_2.c(this, other);
  }
}
