/*
 * A callable that also reports a single KotlinType through getType.
 */
package app.descriptors;

import app.types.KotlinType;

public interface TypedCallable extends CallableDescriptor {
    KotlinType getType();
}
