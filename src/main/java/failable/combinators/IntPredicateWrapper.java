/*
 * Inverts a wrapped failable int predicate, so test gives the opposite of predicate for each int.
 */
package failable.combinators;

import org.apache.commons.lang3.function.FailableIntPredicate;

public final class IntPredicateWrapper
  implements FailableIntPredicate
{
  public final FailableIntPredicate predicate;
  
  public IntPredicateWrapper(FailableIntPredicate predicate)
  {
    this.predicate = predicate;
  }
  
  @Override
  public boolean test(int i) throws Throwable
  {
    // Only a normal result is flipped, for instance false to true; an exception from predicate
    // propagates unchanged.
    return predicate.negate().test(i);
  }
  
  @Override
  public FailableIntPredicate and(FailableIntPredicate other)
  {
    return FailableIntPredicate.super.and(other);
  }
  
  @Override
  public FailableIntPredicate negate()
  {
    return FailableIntPredicate.super.negate();
  }
  
  @Override
  public FailableIntPredicate or(FailableIntPredicate other)
  {
    return FailableIntPredicate.super.or(other);
  }
}
