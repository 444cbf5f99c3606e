/*
 * Subtype of FunctionDescriptor2 that declares no members of its own.
 */
package app.descriptors;

public interface ExtensionDescriptor extends FunctionDescriptor2 {
}
