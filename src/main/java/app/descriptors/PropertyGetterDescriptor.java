/*
 * Adds nothing to PropertyOwner; only the type itself distinguishes it from the setter.
 */
package app.descriptors;

public interface PropertyGetterDescriptor extends PropertyOwner {
}
