/*
 * Inverts a wrapped failable predicate on objects, so test gives the opposite of predicate for
 * each argument.
 */
package failable.combinators;

import org.apache.commons.lang3.function.FailablePredicate;

public final class PredicateWrapper
  implements FailablePredicate
{
  public final FailablePredicate predicate;
  
  public PredicateWrapper(FailablePredicate predicate)
  {
    this.predicate = predicate;
  }
  
  @Override
  public boolean test(Object o) throws Throwable
  {
    // The argument, null included, goes straight to predicate; a true result becomes false, and
    // any exception passes through unchanged.
    return predicate.negate().test(o);
  }
  
  @Override
  public FailablePredicate and(FailablePredicate other)
  {
    return FailablePredicate.super.and(other);
  }
  
  @Override
  public FailablePredicate negate()
  {
    return FailablePredicate.super.negate();
  }
  
  @Override
  public FailablePredicate or(FailablePredicate other)
  {
    return FailablePredicate.super.or(other);
  }
}
