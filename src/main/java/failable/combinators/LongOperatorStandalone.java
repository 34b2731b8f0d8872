/*
 * Singleton long operator, shared through INSTANCE, that returns its operand unchanged.
 */
package failable.combinators;

import org.apache.commons.lang3.function.FailableLongUnaryOperator;

public final class LongOperatorStandalone
  implements FailableLongUnaryOperator
{
  public static final LongOperatorStandalone INSTANCE = new LongOperatorStandalone();
  
  private LongOperatorStandalone()
  {
  }
  
  @Override
  public long applyAsLong(long operand) throws Throwable
  {
    // The library identity hands back the same long, so 42 yields 42 and Long.MIN_VALUE comes back
    // as given.
    return FailableLongUnaryOperator.identity().applyAsLong(operand);
  }
  
  @Override
  public FailableLongUnaryOperator andThen(FailableLongUnaryOperator after)
  {
    // Since this step changes nothing, the chained result behaves like after alone.
    return FailableLongUnaryOperator.super.andThen(after);
  }
  
  @Override
  public FailableLongUnaryOperator compose(FailableLongUnaryOperator before)
  {
    return FailableLongUnaryOperator.super.compose(before);
  }
}
