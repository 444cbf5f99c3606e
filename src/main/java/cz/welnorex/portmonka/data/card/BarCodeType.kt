/*
 * Ties each supported barcode symbology to a numeric id, a lowercase string key and the matching
 * ZXing BarcodeFormat, so one value serves storage, network calls and rendering.
 */
package cz.welnorex.portmonka.data.card

import androidx.annotation.Keep
import com.google.zxing.BarcodeFormat
import java.io.Serializable

@Keep
enum class BarCodeType(val id: Int, val apiKey: String, val zxingFormat: BarcodeFormat) : Serializable {
	
	UPC_A(0, "upca", BarcodeFormat.UPC_A),
	UPC_E(1, "upce", BarcodeFormat.UPC_E),
	EAN_8(2, "ean8", BarcodeFormat.EAN_8),
	EAN_13(3, "ean13", BarcodeFormat.EAN_13),
	CODE39(5, "code39", BarcodeFormat.CODE_39),
	CODE93(6, "code93", BarcodeFormat.CODE_93),
	CODE128(7, "code128", BarcodeFormat.CODE_128),
	CODABAR(8, "codabar", BarcodeFormat.CODABAR),
	ITF(9, "itf", BarcodeFormat.ITF),
	RSS_14(10, "rss14", BarcodeFormat.RSS_14),
	/**
	 * The entry name RSS_EXTENDED pairs with ZXing's RSS_EXPANDED format and the key rssext.
	 */
	RSS_EXTENDED(11, "rssext", BarcodeFormat.RSS_EXPANDED),
	QR(12, "qrcode", BarcodeFormat.QR_CODE),
	DATA_MATRIX(13, "datamatrix", BarcodeFormat.DATA_MATRIX),
	MAXI_CODE(14, "maxicode", BarcodeFormat.MAXICODE);
	
	companion object {
		
		private const val serialVersionUID = 1L
	}
}
