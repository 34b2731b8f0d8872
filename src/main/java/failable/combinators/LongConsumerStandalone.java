/*
 * Singleton long consumer, reachable only through INSTANCE, that ignores every value.
 */
package failable.combinators;

import org.apache.commons.lang3.function.FailableLongConsumer;

public final class LongConsumerStandalone
  implements FailableLongConsumer
{
  public static final LongConsumerStandalone INSTANCE = new LongConsumerStandalone();
  
  private LongConsumerStandalone()
  {
  }
  
  @Override
  public void accept(long i) throws Throwable
  {
    // The library no-op does nothing with i, so chaining this before another consumer adds no
    // effect.
    FailableLongConsumer.nop().accept(i);
  }
  
  @Override
  public FailableLongConsumer andThen(FailableLongConsumer after)
  {
    return FailableLongConsumer.super.andThen(after);
  }
}
