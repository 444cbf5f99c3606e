/*
 * Adds a type constructor and containing kind to a member, and narrows getOriginal to return a
 * classifier.
 */
package app.descriptors;

import app.types.DeclarationContainer;
import app.types.TypeConstructor;

public interface ClassifierDescriptor extends MemberMarker {
    TypeConstructor getTypeConstructor();

    ClassifierDescriptor getOriginal();

    DeclarationContainer getContainingKind();
}
