/*
 * Checks combinators built on the commons-lang3 Failable interfaces. Pairs of consumers,
 * functions, unary operators and predicates are joined into one, and INSTANCE singletons give
 * fixed answers. Each test passes small numbers through and compares the result with the expected
 * order of application. It then throws one shared IOException to show that a failure passes
 * through unchanged and stops the steps after it.
 */
package failable.combinators

import java.io.IOException
import org.apache.commons.lang3.function.FailableBiConsumer
import org.apache.commons.lang3.function.FailableBiFunction
import org.apache.commons.lang3.function.FailableDoublePredicate
import org.apache.commons.lang3.function.FailableDoubleUnaryOperator
import org.apache.commons.lang3.function.FailableFunction
import org.apache.commons.lang3.function.FailableIntConsumer
import org.apache.commons.lang3.function.FailableLongPredicate
import org.apache.commons.lang3.function.FailableLongUnaryOperator
import org.apache.commons.lang3.function.FailablePredicate
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test

class FailableCombinatorsTest {
    /**
     * One shared instance, so assertSame can show that the exception is rethrown as it is, not
     * wrapped.
     */
    private val failure = IOException("no network")

    @Test
    fun consumersRunBothInOrderAndStopAtAFailure() {
        val calls = mutableListOf<String>()
        // Both consumers get the same arguments, first before second, which gives "f12" and then
        // "g12".
        BiConsumerCombiner(
            FailableBiConsumer<Any?, Any?, Throwable> { a, b -> calls += "f$a$b" },
            FailableBiConsumer<Any?, Any?, Throwable> { a, b -> calls += "g$a$b" },
        ).accept(1, 2)
        IntConsumerCombiner(FailableIntConsumer<Throwable> { calls += "f$it" }, FailableIntConsumer<Throwable> { calls += "g$it" }).accept(3)
        // The standalone consumer is given no consumers, so the expected list has no entry for 4
        // and 5.
        BiConsumerStandalone.INSTANCE.accept(4, 5)
        assertEquals(listOf("f12", "g12", "f3", "g3"), calls)

        val thrown = assertThrows(IOException::class.java) {
            BiConsumerCombiner(
                FailableBiConsumer<Any?, Any?, Throwable> { _, _ -> throw failure },
                FailableBiConsumer<Any?, Any?, Throwable> { _, _ -> calls += "after failure" },
            ).accept(1, 2)
        }
        assertSame(failure, thrown)
        // Still 4 entries: once the first consumer throws, the second one never runs.
        assertEquals(4, calls.size)
    }

    @Test
    fun functionsChainOrComposeAndPassFailuresOn() {
        val plusOne = FailableFunction<Any?, Any?, Throwable> { (it as Int) + 1 }
        val twice = FailableFunction<Any?, Any?, Throwable> { (it as Int) * 2 }
        // FunctionCombiner applies its first function and then its second, so (3 + 1) * 2 = 8.
        // FunctionSequence applies the second first, so 3 * 2 + 1 = 7.
        assertEquals(8, FunctionCombiner(plusOne, twice).apply(3))
        assertEquals(7, FunctionSequence(plusOne, twice).apply(3))
        // The standalone function hands back its input unchanged.
        assertEquals("same", FunctionStandalone.INSTANCE.apply("same"))
        // The bi-function's result goes into the second function: (2 + 3) * 2 = 10.
        assertEquals(10, BiFunctionCombiner(FailableBiFunction<Any?, Any?, Any?, Throwable> { a, b -> (a as Int) + (b as Int) }, twice).apply(2, 3))
        // The standalone bi-function answers null.
        assertNull(BiFunctionStandalone.INSTANCE.apply(2, 3))

        val failing = FailableFunction<Any?, Any?, Throwable> { throw failure }
        // The failure comes out of both FunctionCombiner and FunctionSequence, whichever step it
        // sits in.
        assertSame(failure, assertThrows(IOException::class.java) { FunctionCombiner(plusOne, failing).apply(3) })
        assertSame(failure, assertThrows(IOException::class.java) { FunctionSequence(plusOne, failing).apply(3) })
    }

    @Test
    fun unaryOperatorsChainOrComposeAndPassFailuresOn() {
        val plusOne = FailableDoubleUnaryOperator<Throwable> { it + 1 }
        val twice = FailableDoubleUnaryOperator<Throwable> { it * 2 }
        // The double operators keep the same orders as the functions: chain gives (3 + 1) * 2 = 8,
        // sequence gives 3 * 2 + 1 = 7. The delta of 0.0 demands exact results.
        assertEquals(8.0, DoubleOperatorChain(plusOne, twice).applyAsDouble(3.0), 0.0)
        assertEquals(7.0, DoubleOperatorSequence(plusOne, twice).applyAsDouble(3.0), 0.0)
        assertEquals(3.5, DoubleOperatorStandalone.INSTANCE.applyAsDouble(3.5), 0.0)

        val longPlusOne = FailableLongUnaryOperator<Throwable> { it + 1 }
        val longTwice = FailableLongUnaryOperator<Throwable> { it * 2 }
        // The long operators follow the same orders: combiner gives 8 and sequence gives 7.
        assertEquals(8L, LongOperatorCombiner(longPlusOne, longTwice).applyAsLong(3))
        assertEquals(7L, LongOperatorSequence(longPlusOne, longTwice).applyAsLong(3))
        assertEquals(3L, LongOperatorStandalone.INSTANCE.applyAsLong(3))

        val failing = FailableLongUnaryOperator<Throwable> { throw failure }
        assertSame(failure, assertThrows(IOException::class.java) { LongOperatorSequence(longPlusOne, failing).applyAsLong(3) })
    }

    @Test
    fun predicatesAndOrNegateAndShortCircuitBeforeAFailure() {
        val positive = FailableDoublePredicate<Throwable> { it > 0 }
        val small = FailableDoublePredicate<Throwable> { it < 10 }
        // The combiner is an AND: 5.0 is both positive and below 10, but 50.0 is not below 10.
        assertTrue(DoublePredicateCombiner(positive, small).test(5.0))
        assertFalse(DoublePredicateCombiner(positive, small).test(50.0))
        // The joiner is an OR: 50.0 passes because it is positive.
        assertTrue(DoublePredicateJoiner(positive, small).test(50.0))
        // At 0.0 the simple predicate answers true and the standalone one answers false.
        assertTrue(DoublePredicateSimple.INSTANCE.test(0.0))
        assertFalse(DoublePredicateStandalone.INSTANCE.test(0.0))

        val even = FailableLongPredicate<Throwable> { it % 2 == 0L }
        val failing = FailableLongPredicate<Throwable> { throw failure }
        // The wrapper negates: 4 is even, so the wrapper answers false.
        assertFalse(LongPredicateWrapper(even).test(4))
        // 3 is odd, so the AND stops at the first predicate and the failing one is never called.
        assertFalse(LongPredicateCombiner(even, failing).test(3))
        // 4 is even, so the OR is settled by the first predicate and the failing one is never
        // reached.
        assertTrue(LongPredicateJoiner(even, failing).test(4))
        // With 4 the first predicate is true, so the AND has to call the failing one, and its
        // exception comes out unchanged.
        assertSame(failure, assertThrows(IOException::class.java) { LongPredicateCombiner(even, failing).test(4) })
        // At 1 the simple long predicate answers true and the standalone one answers false.
        assertTrue(LongPredicateSimple.INSTANCE.test(1) && !LongPredicateStandalone.INSTANCE.test(1))
        // The wrapper negates the null test: "set" is not null, so it answers true.
        assertTrue(PredicateWrapper(FailablePredicate<Any?, Throwable> { it == null }).test("set"))
    }
}
