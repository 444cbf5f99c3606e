/*
 * Keeps passes on disk. The app's files directory holds a passes folder with one unpacked folder
 * per pass uid and temporary .pkpass archives, and the cache directory holds temp folders for
 * extraction. An import extracts an archive to a temp folder. parsePassFile then reads
 * manifest.json and pass.json, moves the folder under passes/<uid>, and builds the database rows:
 * fields, locations, locale strings and store identifiers. An export packs a stored folder back
 * into an archive through PassZipper. pass.json is parsed with a Moshi adapter and manifest.json
 * with JSONObject.
 */
package cz.welnorex.portmonka.passes.persistence

import android.content.Context
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import cz.welnorex.portmonka.passes.model.file.RawPass
import net.lingala.zip4j.ZipFile
import net.lingala.zip4j.exception.ZipException
import org.json.JSONObject
import timber.log.Timber
import app.pass.db.PassAssociatedStoreIdentifier
import app.pass.db.PassFieldEntity
import app.pass.db.PassLocaleFieldEntity
import app.pass.db.PassLocationEntity
import app.pass.db.PassWithFields
import io.reactivex.Maybe
import io.reactivex.MaybeEmitter
import java.io.File
import java.io.FileInputStream
import java.io.IOException
import java.io.InputStream
import java.util.UUID

class PassStore(context: Context) {

    companion object {
        private const val LOCALE_FOLDER_POSTFIX = ".lproj"
        private const val LOCALE_STRINGS = "pass.strings"
        private const val PASS_JSON = "pass.json"
        private const val MANIFEST_JSON = "manifest.json"

        const val PASSES_FOLDER = "passes"

        /**
         * Unlike the instance method of the same name, this wipes everything, including unpacked
         * pass folders, then recreates the empty directory.
         */
        @JvmStatic
        fun clearPassesDirectory(store: PassStore) {
            File(store.passesPath).deleteRecursively()
            File(store.passesPath).mkdirs()
        }

        @JvmStatic
        fun extractToTempDir(store: PassStore, file: File, callback: MaybeEmitter<File>) {
            // A random UUID per extraction keeps concurrent imports out of each other's folders,
            // for example <cache>/temp/<uuid>.
            val uniqueTempDirName = "temp/${UUID.randomUUID()}"
            val extractFolder = File(store.cachePath, uniqueTempDirName)

            extractFolder.mkdirs()
            // mkdirs returns false also when the folder already exists, so existence is checked
            // instead of its result.
            if (!extractFolder.exists()) {
                callback.onError(Throwable("Problem creating the temp dir: $extractFolder"))
                return
            }

            try {
                ZipFile(File(file.absolutePath)).extractAll(extractFolder.absolutePath)
            } catch (e: ZipException) {
                // Only ZipException is reported through the emitter; other exceptions leave this
                // method.
                callback.onError(e)
                return
            }

            // The source archive is deleted only after a successful extraction; on failure it is
            // left in place.
            file.delete()

            callback.onSuccess(extractFolder)
        }

        fun buildStoreIdentifiers(
            pass: RawPass,
            passId: String,
        ): List<PassAssociatedStoreIdentifier> =
            pass.userInfo?.associatedStoreIdentifiers?.map { identifier ->
                PassAssociatedStoreIdentifier(
                    passId = passId,
                    packageUrl = identifier.packageUrl,
                    iconUrl = identifier.iconUrl,
                    packageName = identifier.packageName,
                    description = identifier.description
                )
            } ?: emptyList()

        fun buildLocalizedStrings(
            passId: String,
            strings: List<LocalizedStrings>,
        ): List<PassLocaleFieldEntity> {
            // Flattens every locale's map into one row per key; for example, two locales with
            // three keys each give six rows.
            return strings.flatMap { localizedString ->
                localizedString.strings.map { (key, value) ->
                    PassLocaleFieldEntity(
                        key = key,
                        value = value,
                        locale = localizedString.locale,
                        passId = passId
                    )
                }
            }
        }

        fun buildPassLocations(
            pass: RawPass,
            passId: String
        ): List<PassLocationEntity> =
            pass.locations?.let { locations ->
                with(pass) {
                    locations.map {
                        PassLocationEntity(
                            passId = passId,
                            latitude = it.latitude,
                            longitude = it.longitude,
                            titleText = organizationName,
                            messageText = it.relevantText,
                            radiusInMeters = maxDistance
                        )
                    }
                }
            } ?: emptyList()

        /**
         * Reads the `"key" = "value";` entries of every `*.lproj/pass.strings` file inside [dir].
         */
        @Throws(IOException::class)
        fun readLocaleStrings(dir: File): List<LocalizedStrings> {
            if (!dir.exists()) {
                return emptyList()
            }

            val files = dir.listFiles() ?: return emptyList()
            // Keeps entries whose path contains .lproj; those without a pass.strings file are
            // dropped in the next step.
            val localeFolders = files.filter { file ->
                file.path.contains(LOCALE_FOLDER_POSTFIX)
            }

            val localeFolderFiles = localeFolders.map { folder ->
                File(folder.absolutePath, LOCALE_STRINGS)
            }.filter { it.exists() }

            return localeFolderFiles.map { currentFile ->
                val parent = currentFile.parent
                var locale = ""

                if (parent != null) {
                    // The locale is the folder name without its suffix, for example .../de.lproj
                    // gives "de".
                    locale = parent.substringAfterLast("/").substringBefore(LOCALE_FOLDER_POSTFIX)
                }

                val strings =
                    FileInputStream(currentFile).bufferedReader().use { it.readText() }.split(";").filter {
                        it.contains(" = ")
                    }.map {
                        it.replace("\"", "")
                    }.map {
                        it.replace("\n", "")
                    }.map {
                        val stringResOrigValue = it.split(" = ")
                        val key = stringResOrigValue[0]
                        val value = stringResOrigValue[1]
                        key to value
                    }.toMap()

                LocalizedStrings(locale, strings)
            }
        }
    }

    /**
     * Unpacked passes and archives live under the app's files directory; cachePath is used only
     * for temp extraction.
     */
    private val passesPath: String = "${context.filesDir.absolutePath}/$PASSES_FOLDER"
    private val cachePath = context.cacheDir.absolutePath
    /**
     * Built on first use. The reflective Kotlin factory is added last, so the built-in adapters
     * take precedence.
     */
    val passAdapter: JsonAdapter<RawPass> by lazy {
        Moshi.Builder()
            .addLast(KotlinJsonAdapterFactory())
            .build()
            .adapter(RawPass::class.java)
    }

    fun deletePassDirectory(
        id: String?
    ) {
        // A null id or a missing folder does nothing.
        id?.let {
            getPassDir(id)
        }?.let { dir ->
            if (dir.exists()) {
                dir.deleteRecursively()
            }
        }
    }

    fun createPassParser(
        inputStream: InputStream
    ): Maybe<PassParserSuccess> =
        Maybe.create(PassParser(inputStream)).flatMap(PassParser.Callback(passStore = this))

    fun getPassDir(
        id: String
    ) = File(passesPath, id)

    fun readPassFromDir(
        passDir: File
    ): PassSummary? {
        val manifest = File(passDir, MANIFEST_JSON)
        val pass = File(passDir, PASS_JSON)

        // A pass needs both files; if either is missing, null is returned without logging.
        if (manifest.exists() && pass.exists()) {
            return try {
                val manifestJson = JSONObject(manifest.bufferedReader().use { it.readText() })
                val passRead = passAdapter.fromJson(pass.bufferedReader().use { it.readText() })
                    ?: throw IllegalStateException("Pass.json has not been parsed!")

                PassSummary(
                    uid = manifestJson.getString(PASS_JSON),
                    serialNumber = passRead.serialNumber,
                    passTypeIdentifier = passRead.passTypeIdentifier
                )
            } catch (e: Exception) {
                // Any parse failure is logged and turned into null, so callers see only a missing
                // summary.
                Timber.e(e)
                null
            }
        } else {
            return null
        }
    }

    fun getPkpassFile(
        fileName: String,
        id: String?
    ) = File(passesPath, (id ?: fileName) + ".pkpass")

    fun hasStripFile(
        id: String
    ): Boolean =
        this.getPassDir(id).listFiles()
            ?.filter { it.isFile }
            ?.map { it.name }
            ?.any {
                // True when any top-level file name in the pass folder contains "strip"; a missing
                // folder makes listFiles null, giving false.
                it.contains("strip")
            } == true

    /**
     * Removes the .pkpass archives made for uploads and shares (the app does it at each start).
     * Only top-level .pkpass files are removed. Unpacked pass folders are left in place.
     */
    fun clearPassesDirectory() {
        File(passesPath).listFiles()
            ?.filter { it.isFile && it.path.endsWith(".pkpass") }
            ?.forEach { it.delete() }
    }

    fun createPassZipper(
        cachedDirectory: File
    ): Maybe<PassZipper.Success> =
        Maybe.create(PassZipper(this, cachedDirectory)).map(PassZipper.Callback(passStore = this))

    fun createPassDirectory() {
        // mkdirs does nothing when the folder already exists, so repeated calls are harmless.
        File(passesPath).mkdirs()
    }

    /**
     * The .pkpass archive of a stored pass, packed afresh from its folder (passes/<id>.pkpass, the
     * id taking precedence over the name as in getPkpassFile); delete it after use.
     */
    fun getFile(id: String?, fileName: String?): File =
        createPassZipper(getPassDir(id ?: fileName!!)).blockingGet().archive

    /**
     * Reads an unpacked pass (createPassParser's folder) into the rows to store, and moves the
     * folder into the passes folder under its uid. Empty when the folder holds no readable pass.
     */
    fun parsePassFile(directory: File): Maybe<PassWithFields> = Maybe.fromCallable {
        // Returning null makes the Maybe complete empty rather than fail.
        val summary = readPassFromDir(directory) ?: return@fromCallable null
        // pass.json is parsed again in full, since the summary carries only three values.
        val rawPass = passAdapter.fromJson(File(directory, PASS_JSON).readText()) ?: return@fromCallable null
        val passDir = getPassDir(summary.uid)
        // The uid comes from file content. If it resolves outside the passes folder (for example
        // "../x" or "a/b"), the import ends empty and nothing is moved.
        if (passDir.canonicalFile.parentFile != File(passesPath).canonicalFile) return@fromCallable null
        // An older folder with the same uid is removed so the new content replaces it instead of
        // merging with it.
        passDir.deleteRecursively()
        // Makes sure the passes folder exists as the parent for the move.
        createPassDirectory()
        // renameTo can fail, for example when cache and files are on different filesystems; a copy
        // then delete is the fallback.
        if (!directory.renameTo(passDir)) {
            directory.copyRecursively(passDir, overwrite = true)
            directory.deleteRecursively()
        }
        val passId = summary.passId
        // Fields are collected from the primary fields list; a null list gives an empty one.
        val fields: List<PassFieldEntity> = rawPass.getPrimaryFieldsList()?.collectAllFields()
            ?.map { it.convertToEntity(passId) }.orEmpty()
        // The strip check and the locale strings read passDir, since the original folder no longer
        // exists after the move.
        PassWithFields(
            passEntity = rawPass.toPassModel(passId, summary.uid, hasStripFile(summary.uid)),
            fields = fields,
            locations = buildPassLocations(rawPass, passId),
            locationImportance = null,
            localeFields = buildLocalizedStrings(passId, readLocaleStrings(passDir)),
            associatedStores = buildStoreIdentifiers(rawPass, passId),
            lastUpdate = null,
        )
    }
}
