package failable.combinators;

import org.apache.commons.lang3.function.FailableIntPredicate;
import org.apache.commons.lang3.function.n_2;

public final class IntPredicateWrapper
  implements FailableIntPredicate
{
  public final FailableIntPredicate predicate;
  
  public IntPredicateWrapper(FailableIntPredicate predicate)
  {
    this.predicate = predicate;
  }
  
  @Override
  public boolean test(int i)
  {
    return n_2.k(predicate, i);
  }
  
  @Override
  public FailableIntPredicate and(FailableIntPredicate other)
  {
    return n_2.a(this, other);
  }
  
  @Override
  public FailableIntPredicate negate()
  {
    return n_2.b(this);
  }
  
  @Override
  public FailableIntPredicate or(FailableIntPredicate other)
  {
    return n_2.c(this, other);
  }
}
