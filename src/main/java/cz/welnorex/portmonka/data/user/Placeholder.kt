/*
 * Declares an empty class with no members or behaviour.
 */
package cz.welnorex.portmonka.data.user

class Placeholder
