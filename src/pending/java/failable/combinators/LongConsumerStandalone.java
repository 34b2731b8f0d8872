package failable.combinators;

import org.apache.commons.lang3.function.FailableLongConsumer;
import org.apache.commons.lang3.function.r_2;

public final class LongConsumerStandalone
  implements FailableLongConsumer
{
  public static final LongConsumerStandalone INSTANCE = new LongConsumerStandalone();
  
  private LongConsumerStandalone()
  {
  }
  
  @Override
  public void accept(long i)
  {
    r_2.d(i);
  }
  
  @Override
  public FailableLongConsumer andThen(FailableLongConsumer after)
  {
    return r_2.a(this, after);
  }
}
