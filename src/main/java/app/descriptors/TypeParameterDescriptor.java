/*
 * A type parameter seen as a classifier, with upper bounds, variance, reified and captured flags,
 * a bounds object and a position from getIndex. It narrows getOriginal to its own type and
 * redeclares getContainingKind.
 */
package app.descriptors;

import app.bounds.TypeBounds;
import app.types.DeclarationContainer;
import app.types.KotlinType;
import app.types.Variance;
import app.typesystem.TypeParameterMarker;

import java.util.List;

public interface TypeParameterDescriptor extends ClassifierDescriptor, TypeParameterMarker {
    List<KotlinType> getUpperBounds();

    Variance getVarianceKind();

    boolean isReified();

    boolean isCapturedFromOuter();

    TypeBounds getTypeBounds();

    TypeParameterDescriptor getOriginal();

    @Override
    DeclarationContainer getContainingKind();

    int getIndex();
}
