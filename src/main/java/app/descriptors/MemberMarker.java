/*
 * Empty marker over SourcedDescriptor, so every member exposes a source element.
 */
package app.descriptors;

public interface MemberMarker extends SourcedDescriptor {
}
