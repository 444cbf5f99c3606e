package cz.welnorex.portmonka.data.rating

/**
 * Once dialogInvoked has run, shouldInvokeRating always answers false.
 */
public abstract interface RatingRepository {
    /**
     * Check if we should show rating dialog.
     * Returns true if the dialog wasn't shown yet and enough time has passed since the rating record was created.
     */
    public abstract suspend fun shouldInvokeRating(): Boolean

    /**
     * Mark that the rating dialog has been invoked.
     * After this, we won't show the dialog again.
     */
    public abstract suspend fun dialogInvoked()

}
