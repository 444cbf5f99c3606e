package cz.welnorex.portmonka.data.promo

/**
 * Čte user promotion pro daný promotionId z DB (jen lokálně, no network).
 */
class UserPromotionByIdLoader(
    private val repository: PromotionRepositoryImpl,
    private val promotionId: Long?
) {
    /**
     * Not suspending; a null promotionId is passed straight to the DAO query.
     */
    fun load() =
        repository.promotionDao.getUserPromotionByPromotionId(promotionId)
}
