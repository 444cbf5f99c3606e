/*
 * Declares PassPersistenceHelper, a class with no members or behaviour.
 */
package cz.welnorex.portmonka.passes.persistence

class PassPersistenceHelper
