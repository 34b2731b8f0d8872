package failable.combinators;

import org.apache.commons.lang3.function.FailableFunction;
import org.apache.commons.lang3.function.k_2;

public final class FunctionCombiner
  implements FailableFunction
{
  public final FailableFunction f;
  
  public final FailableFunction g;
  
  public FunctionCombiner(FailableFunction f, FailableFunction g)
  {
    this.f = f;
    this.g = g;
  }
  
  @Override
  public Object apply(Object o)
  {
    return k_2.e(f, g, o);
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
