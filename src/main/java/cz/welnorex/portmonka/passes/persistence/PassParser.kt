package cz.welnorex.portmonka.passes.persistence

import io.reactivex.Maybe
import io.reactivex.MaybeEmitter
import io.reactivex.MaybeOnSubscribe
import io.reactivex.MaybeSource
import io.reactivex.functions.Function
import java.io.File
import java.io.InputStream

/**
 * First step of reading a .pkpass stream: copies it into a temporary archive, which it hands on.
 */
class PassParser(private val inputStream: InputStream) : MaybeOnSubscribe<File> {

    override fun subscribe(emitter: MaybeEmitter<File>) {
        val archive = File.createTempFile("pass", ".pkpass")
        inputStream.use { input -> archive.outputStream().use { input.copyTo(it) } }
        emitter.onSuccess(archive)
    }

    /**
     * Last step: unpacks the archive into its own temporary folder of the store (the archive is
     * deleted there).
     */
    class Callback(private val passStore: PassStore) : Function<File, MaybeSource<PassParserSuccess>> {
        override fun apply(archive: File): MaybeSource<PassParserSuccess> =
            Maybe.create<File> { PassStore.extractToTempDir(passStore, archive, it) }.map(::PassParserSuccess)
    }
}

/**
 * An unpacked pass: the folder holding its pass.json, manifest.json, images and localizations.
 */
class PassParserSuccess(val directory: File)
