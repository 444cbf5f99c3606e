package cz.welnorex.portmonka

/**
 * Keys the app's screens hand to each other.
 */
object Constants {

    /**
     * The scanned text in the result of the barcode scanner (ScanCardActivity, zxing's
     * Intents.Scan.RESULT); for the passes screen it is the URL of a pass.
     */
    const val EXTRA_PASS_URL = "SCAN_RESULT"
}
