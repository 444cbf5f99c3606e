/*
 * Adds no members to TypedCallable; ValueProvider builds on it.
 */
package app.descriptors;

public interface ValueDescriptor extends TypedCallable {
}
