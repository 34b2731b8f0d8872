/*
 * Applies f to both arguments, then passes that single result through the one-argument function g
 * and returns what g returns.
 */
package failable.combinators;

import org.apache.commons.lang3.function.FailableBiFunction;
import org.apache.commons.lang3.function.FailableFunction;

public final class BiFunctionCombiner
  implements FailableBiFunction
{
  public final FailableBiFunction f;
  
  public final FailableFunction g;
  
  public BiFunctionCombiner(FailableBiFunction f, FailableFunction g)
  {
    this.f = f;
    this.g = g;
  }
  
  @Override
  public Object apply(Object o, Object p) throws Throwable
  {
    // With f adding its arguments and g doubling, apply(2, 3) gives (2 + 3) * 2 = 10.
    return f.andThen(g).apply(o, p);
  }
  
  @Override
  public FailableBiFunction andThen(FailableFunction after)
  {
    return FailableBiFunction.super.andThen(after);
  }
}
