package failable.combinators;

import org.apache.commons.lang3.function.FailableBiConsumer;
import org.apache.commons.lang3.function.a_2;

public final class BiConsumerCombiner
  implements FailableBiConsumer
{
  public final FailableBiConsumer f;
  
  public final FailableBiConsumer g;
  
  public BiConsumerCombiner(FailableBiConsumer f, FailableBiConsumer g)
  {
    this.f = f;
    this.g = g;
  }
  
  @Override
  public void accept(Object o, Object p)
  {
    a_2.d(f, g, o, p);
  }
  
  @Override
  public FailableBiConsumer andThen(FailableBiConsumer after)
  {
    return a_2.a(this, after);
  }
}
