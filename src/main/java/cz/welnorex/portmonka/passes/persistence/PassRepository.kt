package cz.welnorex.portmonka.passes.persistence

import android.annotation.SuppressLint
import cz.welnorex.portmonka.data.general.CountryDao
import cz.welnorex.portmonka.data.user.UserRepository
import cz.welnorex.portmonka.date.AppDateFormat
import cz.welnorex.portmonka.passes.PassesConfiguration
import cz.welnorex.portmonka.passes.model.PassNotificationData
import cz.welnorex.portmonka.passes.model.api.GetChangesResponse
import cz.welnorex.portmonka.passes.model.api.PassApi
import cz.welnorex.portmonka.passes.model.api.PassUpdateApi
import cz.welnorex.portmonka.passes.model.api.PkPass
import cz.welnorex.portmonka.passes.model.api.PkPassListResponse
import cz.welnorex.portmonka.passes.model.api.PushTokenRequest
import cz.welnorex.portmonka.passes.model.api.SaveResponse
import cz.welnorex.portmonka.passes.model.enums.Page
import cz.welnorex.portmonka.passes.model.enums.PassVisibilityState
import cz.welnorex.portmonka.passes.model.enums.UserCustomType
import io.reactivex.Completable
import io.reactivex.CompletableEmitter
import io.reactivex.Flowable
import io.reactivex.Maybe
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.functions.BiFunction
import io.reactivex.schedulers.Schedulers
import java.io.File
import java.io.InputStream
import java.util.UUID
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.runBlocking
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody
import okhttp3.ResponseBody
import retrofit2.HttpException
import retrofit2.Response
import timber.log.Timber
import app.pass.db.PassEntity
import app.pass.db.PassLastUpdateEntity
import app.pass.db.PassListSettingsEntity
import app.pass.db.PassLocation
import app.pass.db.PassTypeLastUpdateEntity
import app.pass.db.PassUpdateEntity
import app.pass.db.PassWithFields
import app.pass.item.PassItem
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
         * b and c. The changed fields are the new pass's own objects, with changedText set on
         * them.
         */
        @JvmStatic
        fun collectChangedFields(repo: PassRepository, oldPass: PassWithFields, newPass: PassWithFields): PassNotificationData {
            val oldFields = oldPass.fields
            val newFields = newPass.fields
            // A field counts as changed when its value differs from the old field with the same key
            val changedFields = newFields.filter { newField ->
                oldFields.firstOrNull { it.key == newField.key }?.value != newField.value
            }
            val fields = changedFields.map { field ->
                field.changedText = field.value
                field
            }
            return PassNotificationData(newPass.passEntity, fields, emptyList())
        }

        @JvmStatic
        fun resolvePassFile(repo: PassRepository, it: ResponseBody): Maybe<File> {
            return repo.filesManager.createPassParser(it.byteStream()).map { parsed -> parsed.directory }
        }

        @JvmStatic
        fun resolveResponsePassFile(repo: PassRepository, it: ResponseBody): Maybe<File> {
            return repo.filesManager.createPassParser(it.byteStream()).map { parsed -> parsed.directory }
        }

        @JvmStatic
        fun toPassItem(repo: PassRepository, it: PassWithFields): PassItem? {
            return repo.itemConverter.toPassModel(it, PassVisibilityState.OPEN, repo.locale)
        }

        /**
         * A null typeIdentifier throws a NullPointerException. No stored pass, or a pass without a
         * web service URL, throws an IllegalStateException.
         */
        @JvmStatic
        fun findPassByTypeIdentifier(repo: PassRepository, typeIdentifier: String?): Pair<String, String?> {
            val pass = repo.passDao.getPassByTypeId(typeIdentifier!!)
            if (pass != null) {
                if (!pass.isWebServiceURLNull) {
                    val changesUrl = pass.getRegistrationsUrl(getGeneralUuid(repo).toString())
                    val lastUpdated = repo.passDao.getTimestampByPassTypeId(typeIdentifier)
                    return Pair(changesUrl, lastUpdated)
                }
            }
            throw IllegalStateException("pass with this type identifier not found")
        }

        /**
         * Deletes the pass's .pkpass archive (the one made for an upload or a share). Nothing
         * happens when the pass has no file id or its archive does not exist.
         */
        @JvmStatic
        fun deletePassFile(repo: PassRepository, pass: PassEntity) {
            val passFileId = pass.pkPassFileId
            if (passFileId.isNotEmpty()) {
                repo.filesManager.getPkpassFile("", passFileId).takeIf { it.exists() }?.delete()
            }
        }

        @JvmStatic
        fun getGeneralUuid(repo: PassRepository): UUID {
            return repo.generalDao.getDeviceUuid()!!
        }

        /**
         * This runs when the update flow fails and keeps the files of a pass that still has a
         * row.
         */
        @JvmStatic
        fun deleteOrphanFile(repo: PassRepository, pass: PassEntity, passFileId: Ref.ObjectRef<String?>) {
            if (repo.passDao.getPassByUuid(pass.uuid) == null) {
                repo.filesManager.deletePassDirectory(passFileId.element)
            }
        }

        @JvmStatic
        fun deleteFile(repo: PassRepository, passFileId: Ref.ObjectRef<String?>) {
            repo.filesManager.deletePassDirectory(passFileId.element)
        }

        /**
         * The file id is put into the ref first, so the caller's later cleanup step can find the
         * file. The backend's id, uuid and type of the uploaded pass are put on the pass.
         */
        @JvmStatic
        fun uploadNewPass(passFileId: Ref.ObjectRef<String?>, repo: PassRepository, passWithFields: PassWithFields): Maybe<PassWithFields> {
            passFileId.element = passWithFields.passEntity.pkPassFileId
            val pass = passWithFields.passEntity
            val filesManager = repo.filesManager
            val fileId = pass.pkPassFileId
            // The pass directory is created before the file is looked up in it.
            filesManager.createPassDirectory()
            val passFile = Maybe.fromCallable<File> { filesManager.getFile(fileId, null) }
            val uploaded = passFile.flatMap { file -> uploadPassFile(repo, pass, file) }
            val cleaned = uploaded.doOnEvent { _, _ -> deletePassFile(repo, pass) }
            return cleaned.map { attachBackendPass(passWithFields, it.pkPass) }
        }

        /**
         * Puts the backend's copy of the pass (its id, uuid and category) on the pass, in place.
         * Unknown or missing backend types give OTHERS.
         */
        @JvmStatic
        fun attachBackendPass(passWithFields: PassWithFields, pkPass: PkPass): PassWithFields {
            val entity = passWithFields.passEntity
            entity.backendId = pkPass.id
            entity.backendHashedUuid = pkPass.uuid
            val backendType = pkPass.type
            entity.userCustomType = if (backendType != null) {
                UserCustomType.values().firstOrNull { it.backendId == backendType } ?: UserCustomType.OTHERS
            } else {
                UserCustomType.OTHERS
            }
            return passWithFields
        }

        @JvmStatic
        fun getInstallationUuid(repo: PassRepository): UUID {
            return repo.generalDao.getDeviceUuid()!!
        }

        /**
         * emitter.onComplete() runs whether or not the header is present.
         */
        @JvmStatic
        fun storeContentHash(response: Response<*>, repo: PassRepository, emitter: CompletableEmitter) {
            val contentHash = response.headers()["Content-Hash"]
            if (contentHash != null) {
                repo.userRepository.updatePassHash(contentHash)
            }
            emitter.onComplete()
        }

        @JvmStatic
        fun uploadPassFile(repo: PassRepository, pass: PassEntity, passFile: File): Maybe<SaveResponse> {
            val body = passFile.asRequestBody("multipart/form-data".toMediaType())
            val part = MultipartBody.Part.createFormData("file", passFile.name, body)
            val authToken = repo.authToken()
            val type = pass.userCustomType
            val upload = repo.passApi.uploadPass(
                authToken,
                pass.serialNumber,
                pass.passTypeIdentifier,
                pass.description,
                type?.backendId,
                part
            )
            return upload.toMaybe()
        }

        @JvmStatic
        fun saveFile(repo: PassRepository, file: File): Maybe<PassWithFields> {
            return repo.filesManager.parsePassFile(file)
        }

        @JvmStatic
        fun removePassFiles(repo: PassRepository, pass: PassEntity) {
            deletePassFile(repo, pass)
        }

        @JvmStatic
        fun handlePassListResponse(response: Response<PkPassListResponse>, repo: PassRepository): Completable {
            // A 304 reply returns before the content hash is saved and before anything is deleted,
            // so stored passes stay as they are.
            if (response.code() == 304) {
                return Completable.complete()
            }
            val body = response.body() ?: return Completable.error(HttpException(response))
            val data = body.data
            // An absent Content-Hash header still overwrites the stored hash.
            val contentHash = response.headers()["Content-Hash"] ?: ""
            repo.userRepository.updatePassHash(contentHash)
            // Stored pass archives are deleted before the pass rows, because each archive is found
            // through the file id of its row and cannot be located once the rows are gone.
            val storedPasses = repo.passDao.getAllPasses().firstOrError()
            val filesDeleted = storedPasses.flatMapCompletable { passes ->
                Completable.fromAction { passes.forEach { deletePassFile(repo, it.passEntity) } }
            }
            val passesDeleted = filesDeleted.andThen(repo.passDao.deleteAllPasses())
            val filesManager = repo.filesManager
            val cleared = passesDeleted
                .andThen(Completable.fromAction { PassStore.clearPassesDirectory(filesManager) })
                .andThen(repo.passItemSettingsDao.deleteAll())
                .andThen(repo.passDao.deleteAllLastUpdates())
            // Passes without a fileUrl are skipped. A downloaded file is saved only when isNewPass
            // finds no stored pass with its id, and it is saved in the COLLAPSED state. A pass that
            // fails to download or to save is left out.
            val downloads = data.map { pass ->
                val fileUrl = pass.fileUrl
                val download: Completable = if (fileUrl != null) {
                    val passFile = Single.defer { repo.passApi.downloadFile(fileUrl, repo.authToken()) }
                        .flatMapMaybe { resolveResponsePassFile(repo, it) }
                    val newPassFile = passFile.filter { repo.isNewPass(it) }
                    val parsed = newPassFile.flatMap { saveFileAsyncAlt(repo, it) }
                    val passWithFields = parsed.map { attachBackendPass(it, pass) }
                    passWithFields.flatMapCompletable {
                        repo.savePass(it, PassVisibilityState.COLLAPSED).andThen(repo.registerDevice(it.passEntity))
                    }
                } else {
                    Completable.complete()
                }
                download.onErrorComplete()
            }
            // The content hash is written a second time here, from the same response;
            // storeContentHash skips the save when the header is absent.
            return cleared.andThen(Completable.merge(downloads))
                .andThen(Completable.create { emitter -> storeContentHash(response, repo, emitter) })
        }

        @JvmStatic
        fun uploadPassFileOfType(
            repo: PassRepository,
            type: UserCustomType?,
            pass: PassEntity,
            passFile: File,
        ): Maybe<SaveResponse> {
            val body = passFile.asRequestBody("multipart/form-data".toMediaType())
            val part = MultipartBody.Part.createFormData("file", passFile.name, body)
            val authToken = repo.authToken()
            val upload = repo.passApi.updatePass(
                authToken,
                pass.backendHashedUuid,
                pass.serialNumber,
                pass.passTypeIdentifier,
                pass.description,
                type?.backendId,
                part
            )
            return upload.toMaybe()
        }

        /**
         * Stored changes for the type are cleared only when the result's pass has that type
         * identifier. A result with a null pass leaves them as they are.
         */
        @JvmStatic
        fun updatePassIfMatching(typeIdentifier: String, repo: PassRepository, it: PassNotificationData): Single<PassNotificationData> {
            return when {
                it.passEntity?.passTypeIdentifier == typeIdentifier -> {
                    val cleared = repo.passDao.deleteUpdatesByPassTypeId(typeIdentifier)
                    cleared.andThen(Single.just(it))
                }
                else -> Single.just(it)
            }
        }

        /**
         * The fields and translations of each pass are overwritten in place. When a translation
         * key matches both a field value and a field label, both are set. If several translations
         * match, the last one in the list wins.
         */
        @JvmStatic
        fun buildPassItems(repo: PassRepository, settingsList: List<PassListSettingsEntity>, passes: List<PassWithFields>): ArrayList<PassItem> {
            return ArrayList<PassItem>().apply {
                for (pass in passes) {
                    val locale = repo.locale
                    val hasLocale = pass.localeFields.any { it.locale == locale }
                    val hasEn = pass.localeFields.any { it.locale == "en" }
                    // Prefer the current locale, then English, then all translations
                    val list = when {
                        hasLocale -> pass.localeFields.filter { it.locale == locale }
                        hasEn -> pass.localeFields.filter { it.locale == "en" }
                        else -> pass.localeFields
                    }
                    pass.passEntity.applyLocalizations(list)
                    for (field in pass.fields) {
                        for (trans in list) {
                            if (trans.key == field.value) {
                                field.value = trans.value
                            }
                            if (trans.key == field.label) {
                                field.label = trans.value
                            }
                        }
                    }
                    val settings = settingsList.firstOrNull { it.passId == pass.passEntity.uuid }
                    // A pass with no settings row for this page is shown COLLAPSED.
                    val state = settings?.passState ?: PassVisibilityState.COLLAPSED
                    val passItem = repo.itemConverter.toPassModel(pass, state, repo.locale)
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
        @JvmStatic
        fun ensurePassItemSettings(repo: PassRepository, type: UserCustomType, passEntity: PassEntity): Completable {
            val upload = repo.uploadPassWithType(passEntity, type)
            val updated = upload.ignoreElement().andThen(repo.passDao.updateUserCustomType(type, passEntity.uuid))
            val passId = passEntity.uuid
            val page: Page = passEntity.userCustomType?.toPage() ?: Page.OTHERS
            return updated.andThen(repo.passItemSettingsDao.deleteByPassIdAndPage(passId, page))
                .andThen(repo.passItemSettingsDao.insertSetting(PassListSettingsEntity(type.toPage(), passEntity.uuid)))
        }

        /**
         * An existing pass returns its stored id without uploading. A file whose info cannot be
         * read is never new, so it also ends here and returns "".
         */
        @JvmStatic
        fun importPassFile(repo: PassRepository, file: File): Single<String> {
            return when {
                repo.isNewPass(file) -> {
                    val passFileId = Ref.ObjectRef<String?>()
                    val parsed = Maybe.just(file).flatMap { saveFile(repo, it) }
                    val uploaded = parsed.flatMap { uploadNewPass(passFileId, repo, it) }
                    val saved = uploaded.flatMap { passWithFields ->
                        repo.savePass(passWithFields, PassVisibilityState.OPEN).andThen(Maybe.just(passWithFields))
                    }
                    val cleaned = saved.doOnError { deleteFile(repo, passFileId) }
                    cleaned.flatMapSingle { Single.just(it.passEntity.uuid) }
                }
                else -> {
                    val fileInfo = repo.filesManager.readPassFromDir(file)
                    val passId = fileInfo?.passId
                    Single.just(passId ?: "")
                }
            }
        }

        /**
         * A row is inserted only when the update touched no rows, so updateVisibilityState never
         * creates a second row for the same page and pass.
         */
        @JvmStatic
        fun insertDefaultSettings(repo: PassRepository, page: Page, passId: String, state: PassVisibilityState, rowCount: Int): Completable {
            return when {
                rowCount == 0 -> repo.passItemSettingsDao.insertSetting(PassListSettingsEntity(page, passId, state))
                else -> Completable.complete()
            }
        }

        @JvmStatic
        fun saveFileAsync(repo: PassRepository, it: File): Maybe<PassWithFields> {
            return repo.filesManager.parsePassFile(it)
        }

        @JvmStatic
        fun saveFileAsyncAlt(repo: PassRepository, it: File): Maybe<PassWithFields> {
            return repo.filesManager.parsePassFile(it)
        }

        /**
         * A missing lastUpdated is stored as "". When serialNumbers is null, no pass matches.
         */
        @JvmStatic
        fun applyChangesResponse(repo: PassRepository, changes: Pair<String, GetChangesResponse>): Observable<PassWithFields> {
            val (typeIdentifier, response) = changes
            val lastUpdated = response.lastUpdated ?: ""
            val saved = repo.passDao.insertPassTypeLastUpdate(PassTypeLastUpdateEntity(typeIdentifier, lastUpdated))
            // Only passes whose serial number the provider listed are checked again.
            val passes = repo.passDao.getAllPasses().firstOrError().flattenAsObservable { allPasses ->
                allPasses.filter { response.serialNumbers?.contains(it.passEntity.serialNumber) == true }
            }
            return saved.andThen(passes)
        }

        @JvmStatic
        fun hidePass(repo: PassRepository, pass: PassEntity) {
            repo.passDao.updateAutoUpdate(pass.uuid, false)
        }

        @JvmStatic
        fun showPass(repo: PassRepository, pass: PassEntity) {
            repo.passDao.updateAutoUpdate(pass.uuid, true)
        }

        @JvmStatic
        fun refreshPassOnOpen(repo: PassRepository, oldPass: PassWithFields, it: PassWithFields): Maybe<PassNotificationData> {
            val saved = repo.savePass(it, PassVisibilityState.OPEN)
            val pass = it.passEntity
            // The stored PassLastUpdateEntity supplies the modified-since value that
            // updatePassRemote sends on the next check.
            val updated = saved.andThen(repo.passDao.insertLastUpdate(PassLastUpdateEntity(pass.uuid, ZonedDateTime.now())))
            val marked = updated.andThen(Completable.create { emitter -> markPassOpened(repo, it, emitter) })
            val changes = Maybe.fromCallable { collectChangedFields(repo, oldPass, it) }
            return marked.andThen(changes)
        }

        @JvmStatic
        fun fetchPassFromProvider(repo: PassRepository, typeIdentifier: String, request: Pair<String, String?>): Single<Pair<String, GetChangesResponse>> {
            val (changesUrl, lastUpdated) = request
            val changes = repo.passProviderApi.fetchChanges(changesUrl, lastUpdated ?: "")
            return changes.map { Pair(typeIdentifier, it) }
        }

        /**
         * A pass never updated is asked for with an empty modified-since date.
         */
        @JvmStatic
        fun updatePassRemote(repo: PassRepository, pass: PassEntity, updateEntity: PassLastUpdateEntity): Single<ResponseBody> {
            val passUrl = pass.passUrl
            val authorization = "ApplePass ${pass.authenticationToken}"
            val modifiedSince = updateEntity.date?.let { AppDateFormat.PASS_APPLE.formatZonedDateTime(it) } ?: ""
            return repo.passProviderApi.downloadPassIfModified(passUrl, authorization, modifiedSince)
        }

        @JvmStatic
        fun registerPassDevice(repo: PassRepository, pass: PassEntity, uuid: UUID): Completable {
            val deviceId = uuid.toString()
            return repo.passProviderApi.unregisterPushToken(
                pass.getRegistrationPassUrl(deviceId),
                "AndroidPass ${pass.authenticationToken}",
                "Portmonka/${repo.passesConfiguration.appVersion} (Android)"
            )
        }

        @JvmStatic
        fun registerPushToken(repo: PassRepository, pass: PassEntity, uuid: UUID): Completable {
            val deviceId = uuid.toString()
            val url = pass.getRegistrationPassUrl(deviceId)
            val authorization = "AndroidPass ${pass.authenticationToken}"
            val userAgent = "Portmonka/${repo.passesConfiguration.appVersion} (Android)"
            // The installation UUID is sent as the push token as well as the device id.
            val pushToken = uuid.toString()
            return repo.passProviderApi.registerPushToken(url, authorization, userAgent, PushTokenRequest(pushToken))
        }

        /**
         * Deleting the pass, its last update, its files and its settings rows are chained in that
         * order. Its fields, locations and the rest go with the pass row.
         */
        @JvmStatic
        fun removePassAndLocations(repo: PassRepository, pass: PassEntity, locationIds: List<PassLocation>): Completable {
            val deleted = repo.passDao.deletePassByUuid(pass.uuid).andThen(repo.passDao.deleteLastUpdateByPassId(pass.uuid))
            val filesManager = repo.filesManager
            val passFileId = pass.pkPassFileId
            return deleted
                .andThen(Completable.fromAction { filesManager.deletePassDirectory(passFileId) })
                .andThen(repo.passItemSettingsDao.deleteByPassId(pass.uuid))
        }

        /**
         * The pass is deleted on the server first. Then its rows, files and settings are removed,
         * and only after that is the device unregistered.
         */
        @JvmStatic
        fun downloadPassUpdate(repo: PassRepository, passEntity: PassEntity): Completable {
            val deleted = repo.passApi.downloadPass(repo.authToken(), passEntity.backendHashedUuid)
            val locationIds = repo.passDao.getLocationsByPassId(passEntity.uuid)
            val removed = deleted.andThen(locationIds.flatMapCompletable { removePassAndLocations(repo, passEntity, it) })
            val unregistered = repo.unregisterDevice(passEntity)
            return removed.andThen(unregistered)
        }

        @JvmStatic
        fun markPassOpened(repo: PassRepository, passWithFields: PassWithFields, emitter: CompletableEmitter) {
            repo.passDao.updateAutoUpdate(passWithFields.passEntity.uuid, true)
            emitter.onComplete()
        }
    }

    /**
     * The "Bearer ..." header of the signed-in user, for the backend's pass calls.
     */
    private fun authToken(): String = runBlocking { userRepository.getAuthToken() }

    /**
     * Returns false when the file's info cannot be read, as well as when a pass with that id is
     * already stored.
     */
    fun isNewPass(file: File): Boolean {
        val fileInfo = filesManager.readPassFromDir(file)
        if (fileInfo != null) {
            if (passDao.getPassByUuid(fileInfo.passId) == null) {
                return true
            }
        }
        return false
    }

    /**
     * The pass's .pkpass archive, to share.
     */
    fun getPassFile(pass: PassEntity): Maybe<File> {
        val passFileId = pass.pkPassFileId
        val description = pass.description
        filesManager.createPassDirectory()
        return Maybe.fromCallable<File> { filesManager.getFile(passFileId, description) }
    }

    fun uploadPassWithType(pass: PassEntity, type: UserCustomType): Maybe<SaveResponse> {
        val passFileId = pass.pkPassFileId
        filesManager.createPassDirectory()
        val passFile = Maybe.fromCallable<File> { filesManager.getFile(passFileId, null) }
        val uploaded = passFile.flatMap { file -> uploadPassFileOfType(this, type, pass, file) }
        return uploaded.doOnEvent { _, _ -> removePassFiles(this, pass) }
    }

    /**
     * Deletes the pass at the backend, then locally, and unregisters it from its issuer's updates.
     */
    fun deletePass(id: String): Completable {
        val pass = passDao.observePassByUuid(id)
        return pass.flatMapCompletable { downloadPassUpdate(this, it) }
    }

    /**
     * Asks the pass's issuer for a newer version (local-only passes are never checked against the
     * provider); a new version is stored and uploaded, and its changed fields are answered.
     */
    fun checkForUpdate(passWithFields: PassWithFields): Maybe<PassNotificationData> {
        val passFileId = Ref.ObjectRef<String?>()
        val pass = passWithFields.passEntity
        if (pass.isWebServiceURLNull) {
            return Maybe.empty()
        }
        // When no update record is stored, a fresh PassLastUpdateEntity for this pass id is used
        // instead.
        val lastUpdate = passDao.getLastUpdateByPassId(pass.uuid).switchIfEmpty(Single.just(PassLastUpdateEntity(pass.uuid)))
        // Only a successful reply leads to a new file; an error status, 304 included, ends the
        // check.
        val modified = lastUpdate.flatMapMaybe { updateEntity ->
            updatePassRemote(this, pass, updateEntity).toMaybe().onErrorComplete { it is HttpException }
        }
        val passFile = modified.flatMap { resolvePassFile(this, it) }
        val parsed = passFile.flatMap { saveFileAsync(this, it) }
        val samePassType = parsed.filter { newPass -> newPass.passEntity.passTypeIdentifier == pass.passTypeIdentifier }
        val uploaded = samePassType.flatMap { uploadNewPass(passFileId, this, it) }
        // The files are deleted only when the original pass row no longer exists.
        val cleaned = uploaded.doOnError { deleteOrphanFile(this, pass, passFileId) }
        return cleaned.flatMap { refreshPassOnOpen(this, passWithFields, it) }
    }

    fun getPassItem(id: String): Maybe<PassItem> {
        val passWithFields = passDao.getPassWithDetailsByUuid(id)
        return passWithFields.flatMap { item ->
            toPassItem(this, item)?.let { Maybe.just(it) } ?: Maybe.empty()
        }
    }

    /**
     * Syncs the stored passes with the backend's list (api/pkpasses): unchanged (304) keeps them,
     * else they are replaced by the listed passes, downloaded.
     */
    fun refreshPasses(): Completable {
        val response = Single.defer { passApi.listPasses(authToken(), userRepository.getPassHash() ?: "") }
        return response.flatMapCompletable { handlePassListResponse(it, this) }
    }

    /**
     * refreshPasses for a coroutine (after a login): returns when the sync has ended; a failed
     * sync is logged.
     */
    suspend fun fetchPassList() {
        kotlinx.coroutines.withContext(kotlinx.coroutines.Dispatchers.IO) {
            refreshPasses().blockingGet()?.let { Timber.e(it) }
        }
    }

    fun getChangesRequest(typeIdentifier: String): Single<Pair<String, String?>> {
        return Single.fromCallable { findPassByTypeIdentifier(this, typeIdentifier) }
    }

    fun observePass(passId: String): Flowable<PassWithFields> {
        return passDao.getPassDetailsByUuid(passId)
    }

    @SuppressLint("CheckResult")
    fun getPassListFromSettings(page: Page): Observable<ArrayList<PassItem>> {
        val settings: Observable<List<PassListSettingsEntity>> = passItemSettingsDao.observeByPage(page)
        val passes: Observable<List<PassWithFields>> = when (page) {
            Page.ALL -> passDao.getAllPasses()
            else -> passDao.getPassesByCustomType(page.toUserCustomType())
        }
        val combiner = BiFunction<List<PassListSettingsEntity>, List<PassWithFields>, ArrayList<PassItem>> { settingsList, passList ->
            buildPassItems(this, settingsList, passList)
        }
        return Observable.combineLatest(settings, passes, combiner)
    }

    /**
     * Imports a .pkpass: unpacks and stores it, uploads it to the backend. Answers the pass's id.
     */
    fun importPass(stream: InputStream): Single<String> {
        val passFile = filesManager.createPassParser(stream).map { it.directory }
        return passFile.flatMapSingle { importPassFile(this, it) }
    }

    /**
     * Every saved pass gets two settings rows with the same state. One is for the ALL page and one
     * is for its type's page, with OTHERS when there is no type.
     */
    fun savePass(item: PassWithFields, visibleState: PassVisibilityState): Completable {
        val saved = passDao.insertPass(item.passEntity)
            .andThen(passDao.insertPassEntities(item.fields))
            .andThen(passDao.insertFieldLocales(item.localeFields))
            .andThen(passDao.insertLocations(item.locations))
            .andThen(passDao.insertAssociatedStores(item.associatedStores))
        val pass = item.passEntity
        val allPageSettings = passItemSettingsDao.insertSetting(PassListSettingsEntity(Page.ALL, pass.uuid, visibleState))
        val page = pass.userCustomType?.toPage() ?: Page.OTHERS
        return saved.andThen(allPageSettings.andThen(passItemSettingsDao.insertSetting(PassListSettingsEntity(page, pass.uuid, visibleState))))
    }

    /**
     * Only passes (with their fields and locations), their update dates and the queued updates
     * are cleared here. Pass files and item settings are left in place.
     */
    fun clearAll(): Completable {
        return passDao
            .deleteAllPasses()
            .andThen(passDao.deleteAllLastUpdates())
            .andThen(passDao.deleteAllUpdates())
    }

    /**
     * Log out: every pass is unregistered from its issuer's updates (failures ignored), then the
     * passes, their settings and files are cleared.
     */
    fun clearAllPasses(): Completable {
        val passes = passDao.getAllPasses().firstOrError()
        return passes.flatMapCompletable { list -> Completable.defer(PassBatchCallable(list.map { it.passEntity }, this)) }
            .andThen(clearAll())
            .andThen(passItemSettingsDao.deleteAll())
            .andThen(Completable.fromAction { PassStore.clearPassesDirectory(filesManager) })
    }

    /**
     * Null and local-only passes are not registered. After registration the pass is marked as
     * registered.
     */
    fun registerDevice(pass: PassEntity?): Completable {
        if (pass != null && !pass.isWebServiceURLNull) {
            val deviceId = Single.fromCallable { getGeneralUuid(this) }
            val registration = deviceId.flatMapCompletable { registerPushToken(this, pass, it) }
            return registration.doOnComplete(VoidAction(this, pass, 0))
        }
        return Completable.complete()
    }

    /**
     * Queues a pass type for checkForPassChanges (an issuer's push said it changed).
     */
    fun addPassId(id: String): Completable {
        return passDao.insertPassUpdate(PassUpdateEntity(id))
    }

    fun setLocale(locale: String) {
        this.locale = locale
    }

    /**
     * Null and local-only passes are skipped. After the provider call the pass is marked as not
     * registered.
     */
    fun unregisterDevice(pass: PassEntity?): Completable {
        if (pass != null && !pass.isWebServiceURLNull) {
            val deviceId = Single.fromCallable { getInstallationUuid(this) }
            val unregistration = deviceId.flatMapCompletable { registerPassDevice(this, pass, it) }
            return unregistration.doOnComplete(VoidAction(this, pass, 1))
        }
        return Completable.complete()
    }

    fun changePassType(type: UserCustomType, id: String): Completable {
        val pass = passDao.observePassByUuid(id)
        return pass.flatMapCompletable { ensurePassItemSettings(this, type, it) }
    }

    fun updateVisibilityState(page: Page, passId: String, visibleState: PassVisibilityState): Completable {
        val rowCount = passItemSettingsDao.updatePassState(page, passId, visibleState)
        // rowCount is the number of rows updatePassState changed; it decides whether
        // insertDefaultSettings adds a row.
        return rowCount.flatMapCompletable { insertDefaultSettings(this, page, passId, visibleState, it) }
    }

    /**
     * Asks the issuers of the queued pass types (addPassId) which of their passes changed, and
     * updates those; answers the passes that got a new version.
     */
    fun checkForPassChanges(): Single<List<PassNotificationData>> {
        // Duplicate type identifiers are removed so the provider is asked about each type only
        // once.
        val passTypes: Single<List<String>> = passDao.getAllUpdates().map { updates -> updates.map { it.passTypeId }.distinct() }
        val typeIdentifiers: Observable<String> = passTypes.flattenAsObservable { it }
        val updates = typeIdentifiers.flatMap { typeIdentifier ->
            val changes = getChangesRequest(typeIdentifier).flatMap { request -> fetchPassFromProvider(this, typeIdentifier, request) }
            changes.flatMapObservable { applyChangesResponse(this, it) }
                .flatMapMaybe { checkForUpdate(it) }
                .flatMapSingle { updatePassIfMatching(typeIdentifier, this, it) }
        }
        return updates.toList()
    }
}
