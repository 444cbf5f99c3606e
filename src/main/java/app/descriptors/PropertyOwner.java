/*
 * A function tied to a property, which getPropertyDescriptor returns.
 */
package app.descriptors;

public interface PropertyOwner extends FunctionDescriptor2 {
    PropertyDescriptor getPropertyDescriptor();
}
