/*
 * Empty marker that adds nothing to MemberMarker; ClassDescriptor extends it.
 */
package app.descriptors;

public interface ClassifierMarker extends MemberMarker {
}
