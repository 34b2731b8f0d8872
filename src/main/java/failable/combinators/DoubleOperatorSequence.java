/*
 * Builds a failable double operator that applies g first and then f, the reverse order of
 * DoubleOperatorChain.
 */
package failable.combinators;

import org.apache.commons.lang3.function.FailableDoubleUnaryOperator;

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
  public double applyAsDouble(double operand) throws Throwable
  {
    // compose runs its argument first: with f = x * 2 and g = x + 1, operand 3 gives (3 + 1) * 2 =
    // 8.
    return f.compose(g).applyAsDouble(operand);
  }
  
  @Override
  public FailableDoubleUnaryOperator andThen(FailableDoubleUnaryOperator after)
  {
    return FailableDoubleUnaryOperator.super.andThen(after);
  }
  
  @Override
  public FailableDoubleUnaryOperator compose(FailableDoubleUnaryOperator before)
  {
    return FailableDoubleUnaryOperator.super.compose(before);
  }
}
