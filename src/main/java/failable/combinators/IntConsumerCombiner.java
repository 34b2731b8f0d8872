/*
 * Passes each int to f and then to g, merging two failable int consumers into one.
 */
package failable.combinators;

import org.apache.commons.lang3.function.FailableIntConsumer;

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
  public void accept(int i) throws Throwable
  {
    // g runs only after f returns normally; an exception from f means g is skipped.
    f.andThen(g).accept(i);
  }
  
  @Override
  public FailableIntConsumer andThen(FailableIntConsumer after)
  {
    return FailableIntConsumer.super.andThen(after);
  }
}
