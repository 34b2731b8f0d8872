/*
 * Function that applies g to the input first and then f, the reverse order of FunctionCombiner.
 */
package failable.combinators;

import org.apache.commons.lang3.function.FailableFunction;

public final class FunctionSequence
  implements FailableFunction
{
  public final FailableFunction f;
  
  public final FailableFunction g;
  
  public FunctionSequence(FailableFunction f, FailableFunction g)
  {
    this.f = f;
    this.g = g;
  }
  
  @Override
  public Object apply(Object o) throws Throwable
  {
    // compose runs its argument first: with f = x + 1 and g = x * 10, input 2 gives 2 * 10 + 1 =
    // 21.
    return f.compose(g).apply(o);
  }
  
  @Override
  public FailableFunction andThen(FailableFunction after)
  {
    return FailableFunction.super.andThen(after);
  }
  
  @Override
  public FailableFunction compose(FailableFunction before)
  {
    return FailableFunction.super.compose(before);
  }
}
