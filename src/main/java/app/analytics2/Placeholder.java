/*
 * Declares an empty final class with no members or behavior.
 */
package app.analytics2;

public final class Placeholder {}
