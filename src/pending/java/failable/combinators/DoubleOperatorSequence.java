package failable.combinators;

import org.apache.commons.lang3.function.FailableDoubleUnaryOperator;
import org.apache.commons.lang3.function.j_2;

public final class DoubleOperatorSequence
  implements FailableDoubleUnaryOperator
{
  public final FailableDoubleUnaryOperator f;
  
  public final FailableDoubleUnaryOperator g;
  
  public DoubleOperatorSequence(FailableDoubleUnaryOperator f, FailableDoubleUnaryOperator g)
  {
    this.f = f;
    this.g = g;
  }
  
  @Override
  public double applyAsDouble(double operand)
  {
    return j_2.f(f, g, operand);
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
