package failable.combinators;

import org.apache.commons.lang3.function.FailableLongUnaryOperator;
import org.apache.commons.lang3.function.w_2;

public final class LongOperatorCombiner
  implements FailableLongUnaryOperator
{
  public final FailableLongUnaryOperator f;
  
  public final FailableLongUnaryOperator g;
  
  public LongOperatorCombiner(FailableLongUnaryOperator f, FailableLongUnaryOperator g)
  {
    this.f = f;
    this.g = g;
  }
  
  @Override
  public long applyAsLong(long operand)
  {
    return w_2.f(f, g, operand);
  }
  
  @Override
  public FailableLongUnaryOperator andThen(FailableLongUnaryOperator after)
  {
    return w_2.a(this, after);
  }
  
  @Override
  public FailableLongUnaryOperator compose(FailableLongUnaryOperator before)
  {
    return w_2.b(this, before);
  }
}
