/*
 * Adapts a Kotlin function on Double to the primitive DoubleUnaryOperator interface by sending
 * each input through a static forward helper along with the wrapped function.
 */
package androidx.compose.ui.graphics;

import j$.util.function.DoubleUnaryOperator$_CC;

import java.util.function.DoubleUnaryOperator;

import kotlin.jvm.functions.Function1;

/**
 * Wraps a Kotlin lambda as a java.util.function.DoubleUnaryOperator.
 */
public final class ColorSpaceForwardFunction implements DoubleUnaryOperator {
    public final Function1<Double, Double> function;

    public ColorSpaceForwardFunction(Function1<Double, Double> function) {
        this.function = function;
    }

    public final DoubleUnaryOperator andThen(DoubleUnaryOperator operator) {
        // Delegates to the desugared interface default, so the result applies this operator first
        // and then the given one.
        return DoubleUnaryOperator$_CC.$default$andThen(this, operator);
    }

    @Override
    public double applyAsDouble(double value) {
        // The result comes entirely from the helper, which gets the stored function and the input
        // value.
        return ColorSpaceVerificationHelper.b(function, value);
    }

    public final DoubleUnaryOperator compose(DoubleUnaryOperator operator) {
        // Delegates to the desugared interface default, so the given operator runs first and its
        // output is fed to this one.
        return DoubleUnaryOperator$_CC.$default$compose(this, operator);
    }
}
