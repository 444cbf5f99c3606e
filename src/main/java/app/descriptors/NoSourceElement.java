/*
 * Stateless SourceElement whose text form is always NO_SOURCE; SourceElement.NO_SOURCE shares one
 * instance.
 */
package app.descriptors;

public final class NoSourceElement implements SourceElement {

    @Override
    public final String toString() {
        return "NO_SOURCE";
    }
}
