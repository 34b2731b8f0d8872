package failable.combinators;

import org.apache.commons.lang3.function.FailableLongPredicate;
import org.apache.commons.lang3.function.t_2;

public final class LongPredicateStandalone
  implements FailableLongPredicate
{
  public static final LongPredicateStandalone INSTANCE = new LongPredicateStandalone();
  
  private LongPredicateStandalone()
  {
  }
  
  @Override
  public boolean test(long i)
  {
    return t_2.j(i);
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
