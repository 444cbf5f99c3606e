package cz.welnorex.portmonka.passes.persistence

import io.reactivex.MaybeEmitter
import io.reactivex.MaybeOnSubscribe
import io.reactivex.functions.Function
import net.lingala.zip4j.ZipFile
import java.io.File

/**
 * Packs an unpacked pass folder back into a .pkpass archive of the store (passes/<folder>.pkpass),
 * replacing an older one; the archive is what is uploaded and shared.
 */
class PassZipper(private val passStore: PassStore, private val directory: File) : MaybeOnSubscribe<File> {

    override fun subscribe(emitter: MaybeEmitter<File>) {
        val archive = passStore.getPkpassFile(directory.name, null)
        archive.parentFile?.mkdirs()
        archive.delete()
        ZipFile(archive).use { zip ->
            directory.listFiles()?.forEach { if (it.isDirectory) zip.addFolder(it) else zip.addFile(it) }
        }
        emitter.onSuccess(archive)
    }

    class Success(val archive: File)

    class Callback(private val passStore: PassStore) : Function<File, Success> {
        override fun apply(archive: File): Success = Success(archive)
    }
}
