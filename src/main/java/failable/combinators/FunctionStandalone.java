/*
 * Singleton function, shared through INSTANCE, that returns its argument unchanged.
 */
package failable.combinators;

import org.apache.commons.lang3.function.FailableFunction;

public final class FunctionStandalone
  implements FailableFunction
{
  public static final FunctionStandalone INSTANCE = new FunctionStandalone();
  
  private FunctionStandalone()
  {
  }
  
  @Override
  public Object apply(Object o) throws Throwable
  {
    // The library identity returns the same reference it receives, null included, so chaining this
    // instance onto another function leaves that function's result as it was.
    return FailableFunction.identity().apply(o);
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
