package failable.combinators;

import org.apache.commons.lang3.function.FailableFunction;
import org.apache.commons.lang3.function.k_2;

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
  public Object apply(Object o)
  {
    return k_2.f(f, g, o);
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
