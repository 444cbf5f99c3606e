/*
 * A declaration that reports its Visibility; MemberDescriptor and ClassDescriptor redeclare that
 * getter.
 */
package app.descriptors;

public interface VisibilityDescriptor extends DeclarationDescriptor {
    Visibility getVisibility();
}
