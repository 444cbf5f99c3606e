/*
 * Target of DeclarationDescriptor.accept, where R is the result type and D the extra data carried
 * through a visit. Only visitFunction uses those type parameters. Every other visit method takes
 * its node and an Object argument and returns Object, so implementations must cast both the
 * argument and the result themselves.
 */
package app.descriptors;

import app.templates.AccessorDescriptor;
import app.templates.ClassifierNode;
import app.templates.ConstructorNode;
import app.templates.ModuleDeclaration;
import app.templates.PackageFragment;
import app.templates.PackageView;
import app.templates.ReceiverValue;
import app.templates.ScriptDescriptor;
import app.templates.SyntheticNode;
import app.templates.TemplateHolder;
import app.templates.TemplateRequest;
import app.templates.ValueArgument;

public interface DescriptorVisitor<R, D> {
    /**
     * The only typed entry point: it receives D and returns R, so a visitor's generic result type
     * applies here alone.
     */
    R visitFunction(FunctionDescriptor2 descriptor, D data);

    /**
     * From here on, both argument and result are Object; the D given to accept is not type-checked
     * into these calls.
     */
    Object visitTemplateHolder(TemplateHolder componentClass,
                               Object argClass);

    Object visitValueArgument(ValueArgument valueArgument,
                              Object argClass);

    Object visitReceiverValue(ReceiverValue receiverValue,
                              Object argClass);

    Object visitPackageFragment(PackageFragment publicProperty,
                                Object argClass);

    Object visitPackageView(PackageView packageView,
                            Object argClass);

    Object visitAccessor(AccessorDescriptor accessorDescriptor,
                         Object argClass);

    Object visitTemplateRequest(TemplateRequest templateRequest,
                                Object argClass);

    Object visitClassifierNode(ClassifierNode classifierNode,
                               Object argClass);

    Object visitScriptDescriptor(ScriptDescriptor extensionParameter,
                                 Object argClass);

    Object visitSyntheticNode(SyntheticNode syntheticNode,
                              Object argClass);

    Object visitModuleDeclaration(ModuleDeclaration moduleDeclaration,
                                  Object argClass);

    Object visitConstructorNode(ConstructorNode classifierNode,
                                Object argClass);
}
