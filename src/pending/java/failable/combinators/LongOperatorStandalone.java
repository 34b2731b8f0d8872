package failable.combinators;

import org.apache.commons.lang3.function.FailableLongUnaryOperator;
import org.apache.commons.lang3.function.w_2;

public final class LongOperatorStandalone
  implements FailableLongUnaryOperator
{
  public static final LongOperatorStandalone INSTANCE = new LongOperatorStandalone();
  
  private LongOperatorStandalone()
  {
  }
  
  @Override
  public long applyAsLong(long operand)
  {
    return w_2.e(operand);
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
