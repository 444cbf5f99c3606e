/*
 * Declares a seller repository interface that has no members to implement.
 */
package cz.welnorex.portmonka.data.seller

public abstract interface SellerRepository {
}
