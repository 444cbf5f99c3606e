/*
 * Base contract for descriptors: a name, an enclosing declaration, an original form, and visitor
 * dispatch through accept, whose data value is handed to the visitor.
 */
package app.descriptors;

import app.annotations.Annotated;
import app.names.Descriptor;

public interface DeclarationDescriptor extends Annotated {

    Descriptor getName();

    DeclarationDescriptor getContainingDeclaration();

    DeclarationDescriptor getOriginal();

    <R, D> R accept(DescriptorVisitor<R, D> descriptorVisitor, D data);
}
