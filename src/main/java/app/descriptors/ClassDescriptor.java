/*
 * Describes a class through its member, inner-class, static and substitution scopes, its
 * constructors and companion, sealed subclasses, kind, and flags such as data, inline and fun. It
 * narrows several inherited getters by redeclaring them with @Override: dispatch receiver, type
 * constructor, visibility and own type parameters.
 */
package app.descriptors;

import app.kotlin.MemberScope;
import app.types.TypeConstructor;
import app.types.TypeSubstitution;

import java.util.Collection;
import java.util.List;

public interface ClassDescriptor extends ClassifierMarker, TypeAliasDescriptor {
    MemberScope getUnsubstitutedMemberScope();

    Collection<ClassDescriptor> getSealedSubclasses();

    ValueProvider getCompanionReceiver();

    List<ValueProvider> getConstructorsList();

    boolean isFun();

    @Override
    ReceiverParameterDescriptor getDispatchReceiverParameter();

    MemberScope getUnsubstitutedInnerClassesScope();

    Annotations getPrimaryConstructor();

    ClassKind getKind();

    boolean isCompanionObject();

    Collection<Annotations> getConstructors();

    boolean isSealed();

    @Override
    TypeConstructor getTypeConstructor();

    boolean isData();

    ClassDescriptor getCompanionOrSelf();

    boolean isInline();

    /**
     * Redeclared with a ClassDescriptor return type, narrowing the getOriginal inherited through
     * TypeAliasDescriptor and ClassifierDescriptor.
     */
    ClassDescriptor getOriginal();

    MemberScope getDefaultTypeScope();

    /**
     * Takes a substitution and returns a scope for it, unlike getUnsubstitutedMemberScope, which
     * takes none.
     */
    MemberScope getMemberScopeForSubstitution(TypeSubstitution substitution);

    ScopeHolder<TypeConstructor> getStaticScope();

    @Override
    Visibility getVisibility();

    @Override
    List<TypeParameterDescriptor> getOwnTypeParameters();
}
