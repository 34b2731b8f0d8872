/*
 * Feeds both arguments to f and then to g, merging two failable bi-consumers into one.
 */
package failable.combinators;

import org.apache.commons.lang3.function.FailableBiConsumer;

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
  public void accept(Object o, Object p) throws Throwable
  {
    // f runs to completion before g sees the same pair; if f throws, g is never called.
    f.andThen(g).accept(o, p);
  }
  
  @Override
  public FailableBiConsumer andThen(FailableBiConsumer after)
  {
    return FailableBiConsumer.super.andThen(after);
  }
}
