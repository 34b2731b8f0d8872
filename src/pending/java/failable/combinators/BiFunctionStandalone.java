package failable.combinators;

import org.apache.commons.lang3.function.FailableBiFunction;
import org.apache.commons.lang3.function.FailableFunction;
import org.apache.commons.lang3.function.b_2;

public final class BiFunctionStandalone
  implements FailableBiFunction
{
  public static final BiFunctionStandalone INSTANCE = new BiFunctionStandalone();
  
  private BiFunctionStandalone()
  {
  }
  
  @Override
  public Object apply(Object t, Object u)
  {
    return b_2.c(t, u);
  }
  
  @Override
  public FailableBiFunction andThen(FailableFunction after)
  {
    return b_2.a(this, after);
  }
}
