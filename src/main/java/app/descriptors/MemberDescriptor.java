/*
 * Member contract adding expect, actual and external flags, visibility and the dispatch receiver
 * parameter.
 */
package app.descriptors;

public interface MemberDescriptor extends MemberMarker, VisibilityDescriptor {
    boolean isExpect();

    boolean isActual();

    @Override
    Visibility getVisibility();

    boolean isExternal();

    ReceiverParameterDescriptor getDispatchReceiverParameter();
}
