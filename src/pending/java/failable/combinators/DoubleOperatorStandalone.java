package failable.combinators;

import org.apache.commons.lang3.function.FailableDoubleUnaryOperator;
import org.apache.commons.lang3.function.j_2;

public final class DoubleOperatorStandalone
  implements FailableDoubleUnaryOperator
{
  public static final DoubleOperatorStandalone INSTANCE = new DoubleOperatorStandalone();
  
  private DoubleOperatorStandalone()
  {
  }
  
  @Override
  public double applyAsDouble(double operand)
  {
    return j_2.g(operand);
  }
  
  @Override
  public FailableDoubleUnaryOperator andThen(FailableDoubleUnaryOperator after)
  {
    return j_2.a(this, after);
  }
  
  @Override
  public FailableDoubleUnaryOperator compose(FailableDoubleUnaryOperator before)
  {
    return j_2.b(this, before);
  }
}
