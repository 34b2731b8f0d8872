package failable.combinators;

import org.apache.commons.lang3.function.FailableDoublePredicate;
import org.apache.commons.lang3.function.g_2;

public final class DoublePredicateStandalone
  implements FailableDoublePredicate
{
  public static final DoublePredicateStandalone INSTANCE = new DoublePredicateStandalone();
  
  private DoublePredicateStandalone()
  {
  }
  
  @Override
  public boolean test(double i)
  {
    return g_2.j(i);
  }
  
  @Override
  public FailableDoublePredicate and(FailableDoublePredicate other)
  {
    return g_2.a(this, other);
  }
  
  @Override
  public FailableDoublePredicate negate()
  {
    return g_2.b(this);
  }
  
  @Override
  public FailableDoublePredicate or(FailableDoublePredicate other)
  {
    return g_2.c(this, other);
  }
}
