package failable.combinators;

import org.apache.commons.lang3.function.FailableBiPredicate;
import org.apache.commons.lang3.function.c_2;

public final class BiPredicateWrapper
  implements FailableBiPredicate
{
  public final FailableBiPredicate predicate;
  
  public BiPredicateWrapper(FailableBiPredicate predicate)
  {
    this.predicate = predicate;
  }
  
  @Override
  public boolean test(Object t, Object u)
  {
    return c_2.g(predicate, t, u);
  }
  
  @Override
  public FailableBiPredicate and(FailableBiPredicate other)
  {
    return c_2.a(this, other);
  }
  
  @Override
  public FailableBiPredicate negate()
  {
    return c_2.b(this);
  }
  
  @Override
  public FailableBiPredicate or(FailableBiPredicate other)
  {
    return c_2.c(this, other);
  }
}
