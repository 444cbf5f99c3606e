/*
 * A typed callable that also reports const, mutable and delegated flags and a compile-time value.
 */
package app.descriptors;

import app.constants.ConstantValue;

public interface ConstantDescriptor extends TypedCallable {
    boolean isConst();

    boolean isMutable();

    ConstantValue<?> getCompileTimeValue();

    boolean isDelegated();
}
