package cz.welnorex.portmonka.data.promo

/**
 * Vrací kód aktuálně vybrané země.
 */
class SelectedCountryCodeContinuation(private val repository: PromotionRepositoryImpl) {
    /**
     * Same country code the loaders send with each promotion request.
     */
    suspend fun load(): String = repository.loadCountryCode()
}
