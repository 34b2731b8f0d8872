/*
 * Singleton int consumer, reachable only through INSTANCE, that ignores every value.
 */
package failable.combinators;

import org.apache.commons.lang3.function.FailableIntConsumer;

public final class IntConsumerStandalone
  implements FailableIntConsumer
{
  public static final IntConsumerStandalone INSTANCE = new IntConsumerStandalone();
  
  private IntConsumerStandalone()
  {
  }
  
  @Override
  public void accept(int i) throws Throwable
  {
    // The library no-op does nothing with i, so chaining this in front of another consumer adds no
    // effect.
    FailableIntConsumer.nop().accept(i);
  }
  
  @Override
  public FailableIntConsumer andThen(FailableIntConsumer after)
  {
    return FailableIntConsumer.super.andThen(after);
  }
}
