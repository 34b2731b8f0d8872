package failable.combinators;

import org.apache.commons.lang3.function.FailableBiConsumer;
import org.apache.commons.lang3.function.a_2;

public final class BiConsumerStandalone
  implements FailableBiConsumer
{
  public static final BiConsumerStandalone INSTANCE = new BiConsumerStandalone();
  
  private BiConsumerStandalone()
  {
  }
  
  @Override
  public void accept(Object o, Object p)
  {
    a_2.c(o, p);
  }
  
  @Override
  public FailableBiConsumer andThen(FailableBiConsumer after)
  {
    return a_2.a(this, after);
  }
}
