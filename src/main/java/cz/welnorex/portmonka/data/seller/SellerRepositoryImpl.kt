/*
 * Implements SellerRepository around a SellerDao supplied through the constructor.
 */
package cz.welnorex.portmonka.data.seller

public class SellerRepositoryImpl(
  private val sellerDao: SellerDao,
) : SellerRepository
