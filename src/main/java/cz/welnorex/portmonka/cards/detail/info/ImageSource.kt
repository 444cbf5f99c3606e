package cz.welnorex.portmonka.cards.detail.info

/**
 * Where a side of the card's photo is shown from on the older card info screen: a picked or taken
 * file, else the card's uploaded photo (its URL, null when it has none).
 */
sealed interface ImageSource

data class FilePathImageSource(val path: String) : ImageSource

data class UrlImageSource(val url: String?) : ImageSource
