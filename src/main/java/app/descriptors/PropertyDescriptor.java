/*
 * A property that is both a function and a variable descriptor. It exposes its annotations,
 * getter, setter, declared and delegate types, and narrows getOriginal and substitute to
 * PropertyDescriptor.
 */
package app.descriptors;

import app.templates.AccessorDescriptor;
import app.templates.TypeDescriptor;
import app.types.TypeSubstitutor;

import java.util.ArrayList;

public interface PropertyDescriptor extends FunctionDescriptor, VariableDescriptor {
    ArrayList getAnnotationList();

    AccessorDescriptor getGetter();

    PropertySetterDescriptor getSetter();

    TypeDescriptor getTypeDescriptor();

    TypeDescriptor getDelegateType();

    PropertyDescriptor getOriginal();

    PropertyDescriptor substitute(TypeSubstitutor substitute);
}
