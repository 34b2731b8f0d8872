package failable.combinators;

import org.apache.commons.lang3.function.FailableLongPredicate;
import org.apache.commons.lang3.function.t_2;

public final class LongPredicateSimple
  implements FailableLongPredicate
{
  public static final LongPredicateSimple INSTANCE = new LongPredicateSimple();
  
  private LongPredicateSimple()
  {
  }
  
  @Override
  public boolean test(long i)
  {
    return t_2.k(i);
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
