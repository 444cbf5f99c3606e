/*
 * Its only member is the shared NO_SOURCE constant, implicitly public static final.
 */
package app.descriptors;

public interface SourceElement {
    NoSourceElement NO_SOURCE = new NoSourceElement();
}
