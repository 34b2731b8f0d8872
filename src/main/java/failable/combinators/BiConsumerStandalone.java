/*
 * Singleton bi-consumer that ignores both arguments, reachable only through INSTANCE because the
 * constructor is private.
 */
package failable.combinators;

import org.apache.commons.lang3.function.FailableBiConsumer;

public final class BiConsumerStandalone
  implements FailableBiConsumer
{
  public static final BiConsumerStandalone INSTANCE = new BiConsumerStandalone();
  
  private BiConsumerStandalone()
  {
  }
  
  @Override
  public void accept(Object o, Object p) throws Throwable
  {
    // Delegates to the library no-op, so nothing is done with either argument.
    FailableBiConsumer.nop().accept(o, p);
  }
  
  @Override
  public FailableBiConsumer andThen(FailableBiConsumer after)
  {
    return FailableBiConsumer.super.andThen(after);
  }
}
