package cz.welnorex.portmonka.scan.model

import android.content.Intent
import android.os.Build
import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

/**
 * Representation of the result of the barcode scan from a gallery image.
 */
sealed interface GalleryBarcodeResult : Parcelable {

    /**
     * Represents a result of a successful scan from a gallery image.
     */
    @Keep
    data class Success(
        val barcode: String,
        val zxingFormatName: String,
        val barcodeImagePath: String?,
    ): GalleryBarcodeResult {
        fun createIntent(): Intent {
            return Intent().apply {
                // ARG_RESULT holds the extra key that carries the payload, and dispatchResult uses
                // it to choose the branch.
                putExtra(ARG_RESULT, ARG_BARCODE_FROM_GALLERY)
                putExtra(ARG_BARCODE_FROM_GALLERY, this@Success)
            }
        }

        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeString(barcode)
            dest.writeString(zxingFormatName)
            dest.writeString(barcodeImagePath)
        }

        /**
         * Android finds the Parcelable creator through a static field named CREATOR, which this
         * named companion provides.
         */
        companion object CREATOR : Parcelable.Creator<Success> {
            /**
             * Reads must follow the order of writeToParcel. The first two strings are always
             * written non-null, so the non-null assertions only fail on a foreign parcel.
             */
            override fun createFromParcel(source: Parcel): Success {
                return Success(
                    source.readString()!!,
                    source.readString()!!,
                    source.readString(),
                )
            }

            override fun newArray(size: Int): Array<Success?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * Represents failed scan of the barcode from a gallery image.
     */
    @Keep
    data class Failure(
        val throwable: Throwable,
    ): GalleryBarcodeResult {
        fun createIntent(): Intent {
            return Intent().apply {
                putExtra(ARG_RESULT, ARG_BARCODE_FAILURE)
                putExtra(ARG_BARCODE_FAILURE, this@Failure)
            }
        }

        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(dest: Parcel, flags: Int) {
            // Written as Serializable, so the Throwable's type must be serializable and is cast
            // back on read.
            dest.writeSerializable(throwable)
        }

        companion object CREATOR : Parcelable.Creator<Failure> {
            override fun createFromParcel(source: Parcel): Failure {
                return Failure(source.readSerializable() as Throwable)
            }

            override fun newArray(size: Int): Array<Failure?> {
                return arrayOfNulls(size)
            }
        }
    }

    companion object {
        /**
         * The gallery pick must be started with this same request code, because dispatchResult
         * ignores every other code.
         */
        const val PICK_FROM_GALLERY_RESULT = 777

        private const val ARG_RESULT = "ARG_RESULT"
        private const val ARG_BARCODE_FROM_GALLERY = "ARG_BARCODE_FROM_GALLERY"
        private const val ARG_BARCODE_FAILURE = "ARG_BARCODE_FAILURE"

        /**
         * Dispatch the result of the barcode scan from the gallery to the appropriate callback.
         *
         * @param requestCode The request code received by calling onActivityResult function.
         * @param data The data received by calling onActivityResult function.
         * @param onSuccess The callback to be invoked if scan was successful.
         */
        fun dispatchResult(
            requestCode: Int,
            data: Intent?,
            onSuccess: (Success) -> Unit,
        ) {
            // Null data, a missing ARG_RESULT or an unknown key all fall through without calling
            // onSuccess.
            when (requestCode) {
                PICK_FROM_GALLERY_RESULT -> {
                    data?.getStringExtra(ARG_RESULT)?.also { key ->
                        data?.also { intent ->
                            when (key) {
                                ARG_BARCODE_FROM_GALLERY -> {
                                    intent.getSuccess()?.run(onSuccess)
                                }
                                ARG_BARCODE_FAILURE -> {
                                    intent.getFailure()?.run { throwable }
                                }
                            }
                        }
                    }
                }
            }
        }

        /**
         * Extracts [Success] from an implementation of the [Intent] using appropriate API call.
         */
        fun Intent.getSuccess(): Success? {
            // API 33 has the type-checked overload. Older levels use the untyped call with a safe
            // cast, so a mismatched extra yields null.
            return if (Build.VERSION.SDK_INT >= 33) {
                getParcelableExtra(ARG_BARCODE_FROM_GALLERY, Success::class.java)
            } else {
                @Suppress("DEPRECATION")
                getParcelableExtra<Parcelable>(ARG_BARCODE_FROM_GALLERY) as? Success
            }
        }

        /**
         * Extracts [Failure] from an implementation of the [Intent] using appropriate API call.
         */
        fun Intent.getFailure(): Failure? {
            return if (Build.VERSION.SDK_INT >= 33) {
                getParcelableExtra(ARG_BARCODE_FAILURE, Failure::class.java)
            } else {
                @Suppress("DEPRECATION")
                getParcelableExtra<Parcelable>(ARG_BARCODE_FAILURE) as? Failure
            }
        }
    }
}
