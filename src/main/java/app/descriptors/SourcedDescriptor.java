/*
 * A declaration that can report the SourceElement it comes from.
 */
package app.descriptors;

public interface SourcedDescriptor extends DeclarationDescriptor {
    SourceElement getSource();
}
