package failable.combinators;

import org.apache.commons.lang3.function.FailableIntConsumer;
import org.apache.commons.lang3.function.l_2;

public final class IntConsumerCombiner
  implements FailableIntConsumer
{
  public final FailableIntConsumer f;
  
  public final FailableIntConsumer g;
  
  public IntConsumerCombiner(FailableIntConsumer f, FailableIntConsumer g)
  {
    this.f = f;
    this.g = g;
  }
  
  @Override
  public void accept(int i)
  {
    l_2.c(f, g, i);
  }
  
  @Override
  public FailableIntConsumer andThen(FailableIntConsumer after)
  {
    return l_2.a(this, after);
  }
}
