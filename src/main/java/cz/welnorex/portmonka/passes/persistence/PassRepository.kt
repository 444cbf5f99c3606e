package cz.welnorex.portmonka.passes.persistence

import android.annotation.SuppressLint
import cz.welnorex.portmonka.data.general.CountryDao
import cz.welnorex.portmonka.data.user.UserRepository
import cz.welnorex.portmonka.date.AppDateFormat
import cz.welnorex.portmonka.passes.PassesConfiguration
import cz.welnorex.portmonka.passes.model.api.GetChangesResponse
import cz.welnorex.portmonka.passes.model.api.PassApi
import cz.welnorex.portmonka.passes.model.api.PassUpdateApi
import cz.welnorex.portmonka.passes.model.api.PkPassListResponse
import cz.welnorex.portmonka.passes.model.api.PushTokenRequest
import cz.welnorex.portmonka.passes.model.enums.Page
import cz.welnorex.portmonka.passes.model.enums.PassVisibilityState
import cz.welnorex.portmonka.passes.model.enums.UserCustomType
import java.io.File
import java.io.InputStream
import java.util.UUID
import kotlin.jvm.internal.Ref
import app.pass.db.PassChangesEntity
import app.pass.db.PassEntity
import app.pass.db.PassIdEntity
import app.pass.db.PassListSettingsEntity
import app.pass.db.PassUpdateEntity
import app.pass.db.PassWithFields
import app.pass.item.PassItem
import x4.PassUpdateResult
import org.threeten.bp.ZonedDateTime

class PassRepository(
    private val passDao: PassDao,
    private val passItemSettingsDao: PassItemSettingsDao,
    private val passApi: PassApi,
    private val passProviderApi: PassUpdateApi,
    private val filesManager: PassStore,
    private val userRepository: UserRepository,
    private val generalDao: CountryDao,
    private val passesConfiguration: PassesConfiguration,
    private val itemConverter: PassModelMapper,
    private val passFieldsDiffer: PassPersistenceHelper,
) {

    /**
     * This is the locale used to choose translations, together with the "en" fallback. setLocale
     * replaces it.
     */
    private var locale: String = "en"

    companion object {

        /**
         * New fields with no old field of the same key count as changed. Old fields missing from
         * the new pass are not reported. For example, old {a=1, b=2} and new {a=1, b=3, c=4} give
         * b and c. The changed fields are the new pass's own objects, with changedValue set on
         * them.
         */
        fun collectChangedFields(repo: PassRepository, oldPass: PassWithFields, newPass: PassWithFields): PassUpdateResult {
            val oldFields = oldPass.fields
            val newFields = newPass.fields
            // A field counts as changed when its value differs from the old field with the same key
            val changedFields = newFields.filter { newField ->
                oldFields.firstOrNull { it.key == newField.key }?.value != newField.value
            }
            val fields = changedFields.map { field ->
                field.changedValue = field.value
                field
            }
            return PassUpdateResult(newPass.pass, fields, emptyList())
        }

        fun resolvePassFile(repo: PassRepository, it: C7.I_2): O4.j<File> {
            return repo.filesManager.savePassStream(it.d().x0())
        }

        fun resolveResponsePassFile(repo: PassRepository, it: C7.I_2): O4.j<File> {
            return repo.filesManager.savePassStream(it.d().x0())
        }

        fun toPassItem(repo: PassRepository, it: PassWithFields): PassItem? {
            return repo.itemConverter.toPassItem(it, PassVisibilityState.OPEN, repo.locale)
        }

        /**
         * A null typeIdentifier throws a NullPointerException. No stored pass, or a pass without a
         * changes URL, throws an IllegalStateException.
         */
        fun findPassByTypeIdentifier(repo: PassRepository, typeIdentifier: String?): Pair<String, String?> {
            val pass = repo.passDao.getPassByTypeIdentifier(typeIdentifier!!)
            if (pass != null) {
                val changesUrl = pass.changesUrl(repo.generalDao.getInstallationId().toString())
                if (changesUrl != null) {
                    val lastUpdated = repo.passDao.getLastUpdated(typeIdentifier)
                    return Pair(changesUrl, lastUpdated)
                }
            }
            throw IllegalStateException("pass with this type identifier not found")
        }

        /**
         * Nothing happens when the pass has no file id or its file does not exist.
         */
        fun deletePassFile(repo: PassRepository, pass: PassEntity) {
            val passFileId = pass.passFileId
            if (passFileId != null) {
                repo.filesManager.getFile(passFileId, null).takeIf { it.exists() }?.delete()
            }
        }

        fun getGeneralUuid(repo: PassRepository): UUID {
            return repo.generalDao.getInstallationId()
        }

        /**
         * This runs after the update flow and keeps the file of a pass that still has a row.
         */
        fun deleteOrphanFile(repo: PassRepository, pass: PassEntity, passFileId: Ref.ObjectRef<String?>) {
            if (repo.passDao.findPass(pass.id) == null) {
                repo.filesManager.deletePassFiles(passFileId.element)
            }
        }

        fun deleteFile(repo: PassRepository, passFileId: Ref.ObjectRef<String?>) {
            repo.filesManager.deletePassFiles(passFileId.element)
        }

        /**
         * The file id is put into the ref first, so the caller's later cleanup step can find the
         * file.
         */
        fun uploadNewPass(passFileId: Ref.ObjectRef<String?>, repo: PassRepository, passWithFields: PassWithFields): O4.j<PassWithFields> {
            passFileId.element = passWithFields.pass.passFileId
            val pass = passWithFields.pass
            val filesManager = repo.filesManager
            val fileId = pass.passFileId
            // The pass directory is created before the file is looked up in it.
            filesManager.createPassDirectory()
            val passFile = Z4.b_2<File> { filesManager.getFile(fileId, null) }
            val uploaded = Z4.j(passFile) { file -> uploadPassFile(repo, pass, file) }
            val cleaned = Z4.d_2(uploaded) { deletePassFile(repo, pass) }
            return Z4.p(cleaned) { passWithFields }
        }

        fun getInstallationUuid(repo: PassRepository): UUID {
            return repo.generalDao.getInstallationId()
        }

        /**
         * observer.a() runs whether or not the header is present.
         */
        fun storeContentHash(response: E8.H_2<*>, repo: PassRepository, observer: O4.c_2) {
            val contentHash = response.a.f.c("Content-Hash")
            if (contentHash != null) {
                repo.userRepository.saveContentHash(contentHash)
            }
            observer.a()
        }

        fun uploadPassFile(repo: PassRepository, pass: PassEntity, passFile: File): O4.j<*> {
            val body = C7.C_2(C7.x.a_2.b("multipart/form-data"), passFile)
            val part = C7.y_2.c_2.a_2.a("file", passFile.name, body)
            val userId = repo.userRepository.getUserId()
            val type = pass.userCustomType
            val upload = repo.passApi.uploadPass(
                userId,
                pass.serialNumber,
                pass.passTypeIdentifier,
                pass.description,
                type?.backendId,
                part
            )
            return if (upload is V4.b_2<*>) upload.c() else Z4.l(upload)
        }

        fun saveFile(repo: PassRepository, file: File): O4.j<PassWithFields> {
            return repo.filesManager.parsePassFile(file)
        }

        fun removePassFiles(repo: PassRepository, pass: PassEntity) {
            val passFileId = pass.passFileId
            if (passFileId != null) {
                repo.filesManager.getFile(passFileId, null).takeIf { it.exists() }?.delete()
            }
        }

        fun handlePassListResponse(response: E8.H_2<PkPassListResponse>, repo: PassRepository): O4.b_2? {
            val body = response.b ?: return null
            val data = body.data ?: return null
            val raw = response.a
            // A 304 reply returns before the content hash is saved and before anything is deleted,
            // so stored passes stay as they are. A missing body or data list returns null before
            // the status is checked.
            if (raw.d == 304) {
                return X4.d_2.a
            }
            // An absent Content-Hash header still overwrites the stored hash.
            val contentHash = raw.f.c("Content-Hash") ?: ""
            repo.userRepository.saveContentHash(contentHash)
            // Stored pass files are deleted before the pass rows, because each file is found
            // through the passFileId of its row and cannot be located once the rows are gone.
            val storedPasses = c5.l(b5.f(repo.passDao.observeAllPasses())) { it.flatten() }
            val filesDeleted = c5.g(storedPasses) { passes ->
                X4.e { passes.forEach { deletePassFile(repo, it.pass) } }
            }
            val passesDeleted = filesDeleted.d(repo.passDao.deleteAllPasses())
            val filesManager = repo.filesManager
            val cleared = passesDeleted
                .e(X4.e { filesManager.createPassDirectory() })
                .e(repo.passItemSettingsDao.deleteAll())
                .e(repo.passDao.deleteAllFields())
            // Passes without a fileUrl are skipped. A downloaded file is saved only when isNewPass
            // finds no stored pass with its id, and it is saved in the COLLAPSED state.
            val downloads = data.map { pass ->
                val fileUrl = pass.fileUrl
                val download: O4.b_2 = if (fileUrl != null) {
                    val passFile = c5.i(repo.passApi.downloadPassFile(fileUrl, null)) { resolveResponsePassFile(repo, it) }
                    val newPassFile = Z4.f(passFile) { repo.isNewPass(it) }
                    val parsed = Z4.j(newPassFile) { saveFileAsyncAlt(repo, it) }
                    val passWithFields = Z4.p(parsed) { it }
                    Z4.h(passWithFields) { repo.savePass(it, PassVisibilityState.COLLAPSED) }
                } else {
                    X4.d_2.a
                }
                X4.l(download, j5.a_2.b)
            }
            // The content hash is written a second time here, from the same response;
            // storeContentHash skips the save when the header is absent.
            return cleared.d(X4.h(downloads)).d { observer -> storeContentHash(response, repo, observer) }
        }

        fun uploadPassFileOfType(
            repo: PassRepository,
            type: UserCustomType?,
            pass: PassEntity,
            passFile: File,
        ): O4.j<*> {
            val body = C7.C_2(C7.x.a_2.b("multipart/form-data"), passFile)
            val part = C7.y_2.c_2.a_2.a("file", passFile.name, body)
            val userId = repo.userRepository.getUserId()
            val upload = repo.passApi.updatePass(
                userId,
                pass.remoteId,
                pass.serialNumber,
                pass.passTypeIdentifier,
                pass.description,
                type?.backendId,
                part
            )
            return if (upload is V4.b_2<*>) upload.c() else Z4.l(upload)
        }

        /**
         * Stored changes for the type are cleared only when the result's pass has that type
         * identifier. A result with a null pass leaves them as they are.
         */
        fun updatePassIfMatching(typeIdentifier: String, repo: PassRepository, it: PassUpdateResult): O4.t<PassUpdateResult> {
            return when {
                it.pass?.passTypeIdentifier == typeIdentifier -> {
                    val cleared = repo.passDao.clearChanges(typeIdentifier)
                    c5.b_2(O4.t.c(it), cleared)
                }
                else -> O4.t.c(it)
            }
        }

        /**
         * The fields and translations of each pass are overwritten in place. When a translation
         * key matches both a field value and a field label, both are set. If several translations
         * match, the last one in the list wins.
         */
        fun buildPassItems(repo: PassRepository, settingsList: List<PassListSettingsEntity>, passes: List<PassWithFields>): ArrayList<PassItem> {
            return ArrayList<PassItem>().apply {
                for (pass in passes) {
                    val locale = repo.locale
                    val hasLocale = pass.translations.any { it.locale == locale }
                    val hasEn = pass.translations.any { it.locale == "en" }
                    // Prefer the current locale, then English, then all translations
                    val list = when {
                        hasLocale -> pass.translations.filter { it.locale == locale }
                        hasEn -> pass.translations.filter { it.locale == "en" }
                        else -> pass.translations
                    }
                    pass.pass.translations = list
                    for (field in pass.fields) {
                        for (trans in list) {
                            if (trans.key == field.value) {
                                field.localizedValue = trans.value
                            }
                            if (trans.key == field.label) {
                                field.localizedLabel = trans.value
                            }
                        }
                    }
                    val settings = settingsList.firstOrNull { it.passId == pass.pass.id }
                    // A pass with no settings row for this page is shown COLLAPSED.
                    val state = settings?.visibilityState ?: PassVisibilityState.COLLAPSED
                    val passItem = repo.itemConverter.toPassItem(pass, state, repo.locale)
                    // Passes the converter cannot map are left out of the list.
                    if (passItem != null) {
                        add(passItem)
                    }
                }
            }
        }

        /**
         * The page to delete is taken from passEntity's userCustomType, which still holds the type
         * read before updateUserCustomType ran. A null type maps to OTHERS, matching savePass.
         */
        fun ensurePassItemSettings(repo: PassRepository, type: UserCustomType, passEntity: PassEntity): X4.a_2 {
            val upload = repo.uploadPassWithType(passEntity, type)
            val updated = Z4.n_2(upload).d(repo.passDao.updateUserCustomType(type, passEntity.id))
            val passId = passEntity.id
            val page: Page = passEntity.userCustomType?.toPage() ?: Page.OTHERS
            return updated.d(repo.passItemSettingsDao.deleteForPage(passId, page))
                .d(repo.passItemSettingsDao.insert(PassListSettingsEntity(type.toPage(), passEntity.id)))
        }

        /**
         * An existing pass returns its stored id without uploading. A file whose info cannot be
         * read is never new, so it also ends here and returns "".
         */
        fun importPassFile(repo: PassRepository, file: File): O4.t<String> {
            return when {
                repo.isNewPass(file) -> {
                    val passFileId = Ref.ObjectRef<String?>()
                    val parsed = Z4.j(Z4.o_2(file)) { saveFile(repo, it) }
                    val uploaded = Z4.j(parsed) { uploadNewPass(passFileId, repo, it) }
                    val saved = Z4.j(uploaded) { passWithFields ->
                        Z4.c_2(Z4.o_2(passWithFields), repo.savePass(passWithFields, PassVisibilityState.OPEN))
                    }
                    val cleaned = Z4.q(saved) { deleteFile(repo, passFileId) }
                    Z4.i(cleaned) { O4.t.c(it.pass.id) }
                }
                else -> {
                    val fileInfo = repo.filesManager.readPassInfo(file)
                    val passId = fileInfo?.passId
                    O4.t.c(passId ?: "")
                }
            }
        }

        /**
         * A row is inserted only when the update touched no rows, so updateVisibilityState never
         * creates a second row for the same page and pass.
         */
        fun insertDefaultSettings(repo: PassRepository, page: Page, passId: String, state: PassVisibilityState, rowCount: Int): O4.b_2 {
            return when {
                rowCount == 0 -> repo.passItemSettingsDao.insert(PassListSettingsEntity(page, passId, state))
                else -> X4.d_2.a
            }
        }

        fun saveFileAsync(repo: PassRepository, it: File): O4.j<PassWithFields> {
            return repo.filesManager.parsePassFile(it)
        }

        fun saveFileAsyncAlt(repo: PassRepository, it: File): O4.j<PassWithFields> {
            return repo.filesManager.parsePassFile(it)
        }

        /**
         * A missing lastUpdated is stored as "". When serialNumbers is null, no pass matches.
         */
        fun applyChangesResponse(repo: PassRepository, changes: Pair<String, GetChangesResponse>): O4.n_2<PassWithFields> {
            val (typeIdentifier, response) = changes
            val lastUpdated = response.lastUpdated ?: ""
            val saved = repo.passDao.insertChanges(PassChangesEntity(typeIdentifier, lastUpdated))
            // Only passes whose serial number the provider listed are checked again.
            val passes = b5.n_2(repo.passDao.observeAllPasses()) { allPasses ->
                allPasses.filter { response.serialNumbers?.contains(it.pass.serialNumber) == true }
            }
            return a5.a_2(saved, passes)
        }

        fun hidePass(repo: PassRepository, pass: PassEntity) {
            repo.passDao.setRegistered(pass.id, false)
        }

        fun showPass(repo: PassRepository, pass: PassEntity) {
            repo.passDao.setRegistered(pass.id, true)
        }

        fun refreshPassOnOpen(repo: PassRepository, oldPass: PassWithFields, it: PassWithFields): O4.j<PassUpdateResult> {
            val saved = repo.savePass(it, PassVisibilityState.OPEN)
            val pass = it.pass
            // The stored PassUpdateEntity supplies the modified-since value that updatePassRemote
            // sends on the next check.
            val updated = saved.d(repo.passDao.insertPassUpdate(PassUpdateEntity(pass.id, ZonedDateTime.now())))
            val marked = updated.d(X4.b_2 { emitter -> markPassOpened(repo, it, emitter) })
            val changes = Z4.k { collectChangedFields(repo, oldPass, it) }
            return Z4.c_2(changes, marked)
        }

        fun fetchPassFromProvider(repo: PassRepository, typeIdentifier: String, request: Pair<String, String?>): O4.t<Pair<String, GetChangesResponse>> {
            val (changesUrl, lastUpdated) = request
            val changes = repo.passProviderApi.getChanges(changesUrl, lastUpdated)
            return c5.l(changes) { Pair(typeIdentifier, it) }
        }

        /**
         * An empty formatted date is passed as null instead of as an empty string.
         */
        fun updatePassRemote(repo: PassRepository, pass: PassEntity, updateEntity: PassUpdateEntity): O4.t<*> {
            val passUrl = pass.passUrl
            val authorization = "ApplePass ${pass.authenticationToken}"
            val modifiedSince = AppDateFormat.PASS_APPLE.formatZonedDateTime(updateEntity.lastUpdated)
            return repo.passProviderApi.getLatestPass(passUrl, authorization, modifiedSince?.takeIf { it.isNotEmpty() })
        }

        fun registerPassDevice(repo: PassRepository, pass: PassEntity, uuid: UUID): O4.b_2 {
            val deviceId = uuid.toString()
            return repo.passProviderApi.unregisterDevice(
                pass.registrationUrl(deviceId),
                "AndroidPass ${pass.authenticationToken}",
                "Portmonka/${repo.passesConfiguration.getAppVersion()} (Android)"
            )
        }

        fun registerPushToken(repo: PassRepository, pass: PassEntity, uuid: UUID): O4.b_2 {
            val deviceId = uuid.toString()
            val url = pass.registrationUrl(deviceId)
            val authorization = "AndroidPass ${pass.authenticationToken}"
            val userAgent = "Portmonka/${repo.passesConfiguration.getAppVersion()} (Android)"
            // The installation UUID is sent as the push token as well as the device id.
            val pushToken = uuid.toString()
            return repo.passProviderApi.registerDevice(url, authorization, userAgent, PushTokenRequest(pushToken))
        }

        /**
         * Deleting the pass, its locations, its files and its settings rows are chained in that
         * order.
         */
        fun removePassAndLocations(repo: PassRepository, pass: PassEntity, locationIds: List<*>): X4.f {
            val deleted = repo.passDao.deletePass(pass.id).e(repo.passDao.deleteLocations(pass.id))
            val filesManager = repo.filesManager
            val passFileId = pass.passFileId
            return deleted
                .e(X4.e { filesManager.deletePassFiles(passFileId) })
                .e(repo.passItemSettingsDao.deleteForPass(pass.id))
        }

        /**
         * The pass is deleted on the server first. Then its rows, locations, files and settings
         * are removed, and only after that is the device unregistered.
         */
        fun downloadPassUpdate(repo: PassRepository, passEntity: PassEntity): X4.a_2 {
            val deleted = repo.passApi.deletePass(repo.userRepository.getUserId(), passEntity.remoteId)
            val locationIds = c5.l(repo.passDao.getLocationIds(passEntity.id)) { it.orEmpty() }
            val removed = deleted.d(c5.g(locationIds) { removePassAndLocations(repo, passEntity, it) })
            val unregistered = repo.unregisterDevice(passEntity)
            return removed.d(X4.j(unregistered))
        }

        fun markPassOpened(repo: PassRepository, passWithFields: PassWithFields, emitter: X4.b_2.a_2) {
            repo.passDao.setRegistered(passWithFields.pass.id, true)
            emitter.a()
        }
    }

    /**
     * Returns false when the file's info cannot be read, as well as when a pass with that id is
     * already stored.
     */
    fun isNewPass(file: File): Boolean {
        val fileInfo = filesManager.readPassInfo(file)
        if (fileInfo != null) {
            if (passDao.findExistingPass(fileInfo.passId) == null) {
                return true
            }
        }
        return false
    }

    fun getPassFile(pass: PassEntity): O4.j<File> {
        val passFileId = pass.passFileId
        val description = pass.description
        filesManager.createPassDirectory()
        return Z4.b_2<File> { filesManager.getFile(passFileId, description) }
    }

    fun uploadPassWithType(pass: PassEntity, type: UserCustomType): O4.j<*> {
        val passFileId = pass.passFileId
        filesManager.createPassDirectory()
        val passFile = Z4.b_2<File> { filesManager.getFile(passFileId, null) }
        val uploaded = Z4.j(passFile) { file -> uploadPassFileOfType(this, type, pass, file) }
        return Z4.d_2(uploaded) { removePassFiles(this, pass) }
    }

    fun deletePass(id: String): O4.b_2 {
        val pass = passDao.getPassEntity(id)
        return Z4.h(pass) { downloadPassUpdate(this, it) }
    }

    /**
     * Local-only passes are never checked against the provider.
     */
    @Suppress("UNCHECKED_CAST")
    fun checkForUpdate(passWithFields: PassWithFields): O4.j<PassUpdateResult> {
        val passFileId = Ref.ObjectRef<String?>()
        val pass = passWithFields.pass
        if (pass.isLocalOnly) {
            return Z4.e.a as O4.j<PassUpdateResult>
        }
        // When no update record is stored, a fresh PassUpdateEntity for this pass id is used
        // instead.
        val lastUpdate = Z4.r(passDao.getPassUpdate(pass.id), O4.t.c(PassUpdateEntity(pass.id)))
        val response = c5.f(lastUpdate) { updateEntity -> updatePassRemote(this, pass, updateEntity) }
        // Only a 200 reply leads to a new file; any other status, 304 included, ends the check.
        val modified = Z4.g(response) { it.a.d == 200 }
        val passFile = Z4.j(modified) { resolvePassFile(this, it.b) }
        val parsed = Z4.j(passFile) { saveFileAsync(this, it) }
        val samePassType = Z4.j(parsed) { newPass ->
            if (newPass.pass.passTypeIdentifier == pass.passTypeIdentifier) {
                Z4.o_2(newPass)
            } else {
                Z4.e.a as O4.j<PassWithFields>
            }
        }
        val uploaded = Z4.j(samePassType) { uploadNewPass(passFileId, this, it) }
        // The file is deleted only when the original pass row no longer exists.
        val cleaned = Z4.q(uploaded) { deleteOrphanFile(this, pass, passFileId) }
        return Z4.j(cleaned) { refreshPassOnOpen(this, passWithFields, it) }
    }

    @Suppress("UNCHECKED_CAST")
    fun getPassItem(id: String): O4.j<PassItem> {
        val passWithFields = passDao.getPassWithFields(id)
        return Z4.j(passWithFields) { item ->
            toPassItem(this, item)?.let { Z4.o_2(it) } ?: Z4.e.a as O4.j<PassItem>
        }
    }

    fun refreshPasses(): O4.b_2 {
        val response = passApi.getPasses(userRepository.getUserId(), userRepository.getContentHash())
        return c5.g(response) { handlePassListResponse(it, this) }
    }

    fun getChangesRequest(typeIdentifier: String): O4.t<Pair<String, String?>> {
        val storedTypeIdentifier = passDao.findTypeIdentifier(typeIdentifier)
        return c5.l(storedTypeIdentifier) { findPassByTypeIdentifier(this, it) }
    }

    fun observePass(passId: String): O4.g<PassWithFields> {
        return passDao.observePass(passId)
    }

    @SuppressLint("CheckResult")
    fun getPassListFromSettings(page: Page): O4.n_2<ArrayList<PassItem>> {
        val settings: O4.n_2<List<PassListSettingsEntity>> = passItemSettingsDao.observeSettings(page)
        val passes: O4.n_2<List<PassWithFields>> = when (page) {
            Page.ALL -> passDao.observeAllPasses()
            else -> passDao.observePassesByType(page.toUserCustomType())
        }
        val combiner = U4.a_2.a_3<List<PassListSettingsEntity>, List<PassWithFields>, ArrayList<PassItem>> { settingsList, passList ->
            buildPassItems(this, settingsList, passList)
        }
        val bufferSize = O4.g.a_5
        val sources = arrayOf<O4.q<*>>(settings, passes)
        return b5.b_2(sources, combiner, bufferSize shl 1)
    }

    fun importPass(stream: InputStream): O4.t<String> {
        val passFile = filesManager.savePassStream(stream)
        return Z4.i(passFile) { importPassFile(this, it) }
    }

    /**
     * Every saved pass gets two settings rows with the same state. One is for the ALL page and one
     * is for its type's page, with OTHERS when there is no type.
     */
    fun savePass(item: PassWithFields, visibleState: PassVisibilityState): X4.a_2 {
        val saved = passDao.insertPass(item.pass)
            .d(passDao.insertFields(item.fields))
            .d(passDao.insertTranslations(item.translations))
            .d(passDao.insertLocations(item.locations))
            .d(passDao.insertBeacons(item.beacons))
        val pass = item.pass
        val allPageSettings = passItemSettingsDao.insert(PassListSettingsEntity(Page.ALL, pass.id, visibleState))
        val page = pass.userCustomType?.toPage() ?: Page.OTHERS
        return saved.d(allPageSettings.d(passItemSettingsDao.insert(PassListSettingsEntity(page, pass.id, visibleState))))
    }

    /**
     * Only passes, fields and locations are cleared here. Pass files and item settings are left in
     * place.
     */
    fun clearAll(): X4.a_2 {
        return passDao
            .deleteAllPasses()
            .d(passDao.deleteAllFields())
            .d(passDao.deleteAllLocations())
    }

    /**
     * Null and local-only passes are not registered. After registration the pass is marked as
     * registered.
     */
    fun registerDevice(pass: PassEntity?): O4.b_2 {
        if (pass != null && !pass.isLocalOnly) {
            val deviceId = c5.j { getGeneralUuid(this) }
            val registration = c5.g(deviceId) { registerPushToken(this, pass, it) }
            return X4.k(registration) { showPass(this, pass) }
        }
        return X4.d_2.a
    }

    fun addPassId(id: String): O4.b_2 {
        return passDao.insertPassId(PassIdEntity(id))
    }

    fun setLocale(locale: String) {
        this.locale = locale
    }

    /**
     * Null and local-only passes are skipped. After the provider call the pass is marked as not
     * registered.
     */
    fun unregisterDevice(pass: PassEntity?): O4.b_2 {
        if (pass != null && !pass.isLocalOnly) {
            val deviceId = c5.j { getInstallationUuid(this) }
            val unregistration = c5.g(deviceId) { registerPassDevice(this, pass, it) }
            return X4.k(unregistration) { hidePass(this, pass) }
        }
        return X4.d_2.a
    }

    fun changePassType(type: UserCustomType, id: String): O4.b_2 {
        val pass = passDao.getPassEntity(id)
        return Z4.h(pass) { ensurePassItemSettings(this, type, it) }
    }

    fun updateVisibilityState(page: Page, passId: String, visibleState: PassVisibilityState): O4.b_2 {
        val rowCount = passItemSettingsDao.updateState(page, passId, visibleState)
        // rowCount is the number of rows updateState changed; it decides whether
        // insertDefaultSettings adds a row.
        return c5.g(rowCount) { insertDefaultSettings(this, page, passId, visibleState, it) }
    }

    @Suppress("UNCHECKED_CAST")
    fun checkForPassChanges(): O4.t<List<PassUpdateResult>> {
        // Duplicate type identifiers are removed so the provider is asked about each type only
        // once.
        val passTypes: O4.t<List<String>> = c5.l(passDao.getPassTypeIdentifiers()) { it.distinct() }
        val passTypeStream: O4.n_2<List<String>> =
            if (passTypes is V4.c_2<*>) (passTypes as V4.c_2<List<String>>).b() else c5.p(passTypes)
        val typeIdentifiers = b5.k(passTypeStream) { it }
        val changes: O4.n_2<Pair<String, GetChangesResponse>> = b5.j(typeIdentifiers) { typeIdentifier ->
            Z4.l(c5.f(getChangesRequest(typeIdentifier)) { request -> fetchPassFromProvider(this, typeIdentifier, request) })
        }
        val bufferSize = O4.g.a_5
        // A scalar source is mapped directly instead of being subscribed to
        val passes: O4.n_2<PassWithFields> = if (changes is V4.g<*>) {
            val value = (changes as V4.g<Pair<String, GetChangesResponse>>).call()
            if (value == null) {
                b5.g.a as O4.n_2<PassWithFields>
            } else {
                b5.q(value) { applyChangesResponse(this, it) }
            }
        } else {
            b5.h(changes, { applyChangesResponse(this, it) }, bufferSize)
        }
        val updates = b5.j(passes) { checkForUpdate(it) }
        return b5.f(updates)
    }
}
