/*
 * Extends FunctionDescriptor with modifier flags (suspend, tailrec, infix, operator, inline,
 * external), links to the initial signature and original function, substitution, and a fluent
 * CopyBuilder. A copy is made by calling newCopyBuilder, chaining setters and ending with build,
 * which returns the builder's type D.
 */
package app.descriptors;

import app.annotations.AnnotationSource;
import app.names.Descriptor;
import app.types.KotlinType;
import app.types.TypeSubstitution;
import app.types.TypeSubstitutor;

import java.util.List;

public interface FunctionDescriptor2 extends FunctionDescriptor {

    boolean isSuspend();

    boolean isSuspendFunction();

    boolean isTailrec();

    boolean isInfix();

    boolean isOperator();

    boolean isInline();

    boolean isExternalFunction();

    FunctionDescriptor2 getInitialSignature();

    FunctionDescriptor2 getOriginalFunction();

    FunctionDescriptor2 substituteFunction(TypeSubstitutor typeSubstitutor);

    CopyBuilder<? extends FunctionDescriptor2> newCopyBuilder();

    /**
     * Setters return the builder so calls chain. Those declared with the raw CopyBuilder type lose
     * D: after setSignature, setAnnotations, setSynthetic, setContainingDeclaration or
     * setOriginal, build yields only FunctionDescriptor2.
     */
    interface CopyBuilder<D extends FunctionDescriptor2> {
        CopyBuilder<D> setHidden();

        CopyBuilder<D> setDispatchReceiver(ReceiverParameterDescriptor receiver);

        CopyBuilder<D> setExtensionReceiver(ValueProvider receiver);

        CopyBuilder setSignature();

        CopyBuilder<D> setName(Descriptor name);

        CopyBuilder setAnnotations(Annotations annotations);

        CopyBuilder<D> setVisibility(Visibility visibility);

        CopyBuilder<D> setSubstitution(TypeSubstitution substitution);

        CopyBuilder<D> setAnnotationSource(AnnotationSource annotationSource);

        CopyBuilder setSynthetic();

        CopyBuilder<D> setCopyOf();

        CopyBuilder setContainingDeclaration(ClassDescriptor owner);

        CopyBuilder<D> setPreserveSource();

        CopyBuilder<D> setParameters(List<ValueParameterDescriptor> parameters);

        CopyBuilder<D> setReturnType(KotlinType type);

        CopyBuilder setOriginal();

        CopyBuilder<D> setKind(FunctionDescriptor.Kind kind);

        D build();

        CopyBuilder<D> setValidated();
    }
}
