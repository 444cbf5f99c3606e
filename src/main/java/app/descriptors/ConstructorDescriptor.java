/*
 * A function that names its constructed class and type alias, and offers a substitute that keeps
 * the ConstructorDescriptor type.
 */
package app.descriptors;

import app.types.TypeSubstitutor;

public interface ConstructorDescriptor extends FunctionDescriptor2 {
    boolean isPrimary();

    ClassDescriptor getConstructedClass();

    TypeAliasDescriptor getTypeAlias();

    ConstructorDescriptor substitute(TypeSubstitutor substitutor);
}
