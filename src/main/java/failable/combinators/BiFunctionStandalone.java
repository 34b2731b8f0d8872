/*
 * Singleton bi-function, shared through INSTANCE, that ignores its two arguments.
 */
package failable.combinators;

import org.apache.commons.lang3.function.FailableBiFunction;
import org.apache.commons.lang3.function.FailableFunction;

public final class BiFunctionStandalone
  implements FailableBiFunction
{
  public static final BiFunctionStandalone INSTANCE = new BiFunctionStandalone();
  
  private BiFunctionStandalone()
  {
  }
  
  @Override
  public Object apply(Object t, Object u) throws Throwable
  {
    // The library no-op bi-function returns null for any input, so apply here always returns null.
    return FailableBiFunction.nop().apply(t, u);
  }
  
  @Override
  public FailableBiFunction andThen(FailableFunction after)
  {
    return FailableBiFunction.super.andThen(after);
  }
}
