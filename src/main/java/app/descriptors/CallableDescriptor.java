/*
 * Shapes a callable by its extension, dispatch and context receivers, type and value parameters,
 * return type, original and overridden forms, and keyed user data; it also extends the visibility
 * and substitution contracts.
 */
package app.descriptors;

import app.types.KotlinType;

import java.util.Collection;
import java.util.List;

public interface CallableDescriptor extends MemberMarker,
        VisibilityDescriptor, Substitutable<CallableDescriptor> {
    ValueProvider getExtensionReceiver();

    ValueProvider getDispatchReceiver();

    List<ValueProvider> getContextReceivers();

    List<TypeParameterDescriptor> getTypeParameters();

    List<ValueParameterDescriptor> getValueParameters();

    KotlinType getReturnType();

    boolean hasSynthesizedParameterNames();

    CallableDescriptor getOriginal();

    Collection<? extends CallableDescriptor> getOverriddenDescriptors();

    <V> V getUserData(UserDataKey<V> key);

    /**
     * Carries only its type argument V, which lets getUserData fix its result type at compile
     * time.
     */
    interface UserDataKey<V> {
    }
}
