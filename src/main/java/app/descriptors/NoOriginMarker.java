/*
 * Stateless SourceMarker with no members; SourceMarker.NO_ORIGIN holds one shared instance.
 */
package app.descriptors;

public final class NoOriginMarker implements SourceMarker {
}
