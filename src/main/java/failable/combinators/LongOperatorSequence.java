/*
 * Builds a failable long operator that applies g first and then f, the reverse order of
 * LongOperatorCombiner.
 */
package failable.combinators;

import org.apache.commons.lang3.function.FailableLongUnaryOperator;

public final class LongOperatorSequence
  implements FailableLongUnaryOperator
{
  public final FailableLongUnaryOperator f;
  
  public final FailableLongUnaryOperator g;
  
  public LongOperatorSequence(FailableLongUnaryOperator f, FailableLongUnaryOperator g)
  {
    this.f = f;
    this.g = g;
  }
  
  @Override
  public long applyAsLong(long operand) throws Throwable
  {
    // compose runs its argument first: with f = x * 2 and g = x + 1, operand 5 gives (5 + 1) * 2 =
    // 12.
    return f.compose(g).applyAsLong(operand);
  }
  
  @Override
  public FailableLongUnaryOperator andThen(FailableLongUnaryOperator after)
  {
    return FailableLongUnaryOperator.super.andThen(after);
  }
  
  @Override
  public FailableLongUnaryOperator compose(FailableLongUnaryOperator before)
  {
    return FailableLongUnaryOperator.super.compose(before);
  }
}
