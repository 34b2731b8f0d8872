package failable.combinators;

import org.apache.commons.lang3.function.FailablePredicate;
import org.apache.commons.lang3.function.a0_2;

public final class PredicateWrapper
  implements FailablePredicate
{
  public final FailablePredicate predicate;
  
  public PredicateWrapper(FailablePredicate predicate)
  {
    this.predicate = predicate;
  }
  
  @Override
  public boolean test(Object o)
  {
    return a0_2.j(predicate, o);
  }
  
  @Override
  public FailablePredicate and(FailablePredicate other)
  {
    return a0_2.a(this, other);
  }
  
  @Override
  public FailablePredicate negate()
  {
    return a0_2.b(this);
  }
  
  @Override
  public FailablePredicate or(FailablePredicate other)
  {
    return a0_2.c(this, other);
  }
}
