/*
 * Singleton double operator, shared through INSTANCE, that returns its operand unchanged.
 */
package failable.combinators;

import org.apache.commons.lang3.function.FailableDoubleUnaryOperator;

public final class DoubleOperatorStandalone
  implements FailableDoubleUnaryOperator
{
  public static final DoubleOperatorStandalone INSTANCE = new DoubleOperatorStandalone();
  
  private DoubleOperatorStandalone()
  {
  }
  
  @Override
  public double applyAsDouble(double operand) throws Throwable
  {
    // The library identity hands back the same double, so 3.5 yields 3.5 and NaN or an infinity
    // comes back as given.
    return FailableDoubleUnaryOperator.identity().applyAsDouble(operand);
  }
  
  @Override
  public FailableDoubleUnaryOperator andThen(FailableDoubleUnaryOperator after)
  {
    // Since this step changes nothing, the chained result behaves like after alone.
    return FailableDoubleUnaryOperator.super.andThen(after);
  }
  
  @Override
  public FailableDoubleUnaryOperator compose(FailableDoubleUnaryOperator before)
  {
    return FailableDoubleUnaryOperator.super.compose(before);
  }
}
