/*
 * Holds one shared NO_ORIGIN instance as an implicitly static final constant and declares no
 * methods.
 */
package app.descriptors;

public interface SourceMarker {
    NoOriginMarker NO_ORIGIN = new NoOriginMarker();
}
