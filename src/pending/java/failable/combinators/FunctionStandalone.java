package failable.combinators;

import org.apache.commons.lang3.function.FailableFunction;
import org.apache.commons.lang3.function.k_2;

public final class FunctionStandalone
  implements FailableFunction
{
  public static final FunctionStandalone INSTANCE = new FunctionStandalone();
  
  private FunctionStandalone()
  {
  }
  
  @Override
  public Object apply(Object o)
  {
    return k_2.g(o);
  }
  
  @Override
  public FailableFunction andThen(FailableFunction after)
  {
    return k_2.a(this, after);
  }
  
  @Override
  public FailableFunction compose(FailableFunction before)
  {
    return k_2.b(this, before);
  }
}
