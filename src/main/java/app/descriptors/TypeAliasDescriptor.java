/*
 * A classifier that is also a substitutable member with visibility, adding its own type parameters
 * and a nested flag.
 */
package app.descriptors;

import java.util.List;

public interface TypeAliasDescriptor extends ClassifierDescriptor, VisibilityDescriptor, MemberDescriptor, Substitutable<TypeAliasDescriptor> {
    List<TypeParameterDescriptor> getOwnTypeParameters();

    boolean isNested();
}
