package failable.combinators;

import org.apache.commons.lang3.function.FailableBiFunction;
import org.apache.commons.lang3.function.FailableFunction;
import org.apache.commons.lang3.function.b_2;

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
  public Object apply(Object o, Object p)
  {
    return b_2.d(f, g, o, p);
  }
  
  @Override
  public FailableBiFunction andThen(FailableFunction after)
  {
    return b_2.a(this, after);
  }
}
