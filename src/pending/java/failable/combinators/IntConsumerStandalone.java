package failable.combinators;

import org.apache.commons.lang3.function.FailableIntConsumer;
import org.apache.commons.lang3.function.l_2;

public final class IntConsumerStandalone
  implements FailableIntConsumer
{
  public static final IntConsumerStandalone INSTANCE = new IntConsumerStandalone();
  
  private IntConsumerStandalone()
  {
  }
  
  @Override
  public void accept(int i)
  {
    l_2.d(i);
  }
  
  @Override
  public FailableIntConsumer andThen(FailableIntConsumer after)
  {
    return l_2.a(this, after);
  }
}
