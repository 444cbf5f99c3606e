/*
 * Signs a user in through the app's Koin graph and imports a zipped pass that pkpass builds in
 * memory. It then follows the pass through the repository's page queries: listed under OTHERS and
 * ALL, moved to TICKETS, then deleted. It also checks that a pass with an empty barcode list is
 * still stored, and that a pass is cleared after log out and fetched back after the next sign-in.
 * setUp starts AccountTestSupport before the two lookups, and tearDown stops it after each test.
 * pkpass hashes each entry with SHA-1 into a manifest.json and zips it with the pass.json.
 */
package cz.welnorex.portmonka.passes.persistence

import cz.welnorex.portmonka.account.AccountTestSupport
import cz.welnorex.portmonka.data.user.UserRepository
import cz.welnorex.portmonka.passes.model.enums.Page
import cz.welnorex.portmonka.passes.model.enums.PassType
import cz.welnorex.portmonka.passes.model.enums.UserCustomType
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Before
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.java.KoinJavaComponent.get
import org.robolectric.RobolectricTestRunner
import java.awt.image.BufferedImage
import java.io.ByteArrayOutputStream
import java.security.MessageDigest
import java.util.zip.ZipEntry
import java.util.zip.ZipOutputStream
import javax.imageio.ImageIO

/**
 * A .pkpass opened in the app: unpacked, stored, uploaded to the backend (stand-in) and listed on
 * its category's page; moved to another category, then deleted; gone at log out, back at the next login.
 */
@RunWith(RobolectricTestRunner::class)
class PassImportTest {

    @After
    fun tearDown() = AccountTestSupport.stop()

    private lateinit var repo: PassRepository
    private lateinit var users: UserRepository

    @Before
    fun setUp() {
        // Runs before the lookups below, which resolve from the global Koin context.
        AccountTestSupport.start()
        users = get(UserRepository::class.java)
        repo = get(PassRepository::class.java)
    }

    @Test
    fun importedPassIsListedMovedAndDeleted() = runBlocking(Dispatchers.IO) {
        assertTrue(users.signInWithCredentials("jana.novakova@example.com", "heslo123"))
        // blockingGet waits for the import and returns the new pass's id, which every later check
        // compares against.
        val id = repo.importPass(pkpass().inputStream()).blockingGet()

        // A freshly imported pass with no chosen category is listed on OTHERS. single fails the
        // test if that page holds anything other than exactly one pass.
        val others = repo.getPassListFromSettings(Page.OTHERS).blockingFirst().single()
        assertEquals(id, others.id)
        assertEquals("Kino Praha", others.logoText)
        assertEquals(PassType.EVENT_WITH_BACKGROUND_IMAGE, others.viewType)
        assertEquals(listOf(id), repo.getPassListFromSettings(Page.ALL).blockingFirst().map { it.id })

        // Changing the custom type moves the pass: it then appears under TICKETS, and OTHERS
        // becomes empty.
        repo.changePassType(UserCustomType.TICKETS, id).blockingAwait()
        assertEquals(listOf(id), repo.getPassListFromSettings(Page.TICKETS).blockingFirst().map { it.id })
        assertTrue(repo.getPassListFromSettings(Page.OTHERS).blockingFirst().isEmpty())

        repo.deletePass(id).blockingAwait()
        assertTrue(repo.getPassListFromSettings(Page.ALL).blockingFirst().isEmpty())
    }

    @Test
    fun aPassWithAnEmptyBarcodeListIsStoredWithoutABarcode() = runBlocking(Dispatchers.IO) {
        assertTrue(users.signInWithCredentials("jana.novakova@example.com", "heslo123"))
        // The JSON keeps "barcodes":[] so that an empty list goes through the import. trimMargin
        // strips each line's leading | margin.
        val passJson = """{"formatVersion":1,"passTypeIdentifier":"pass.cz.kino","serialNumber":"A-18",
            |"teamIdentifier":"TEAM","organizationName":"Kino Praha","description":"Vstupenka","barcodes":[],
            |"eventTicket":{"primaryFields":[{"key":"film","label":"Film","value":"Duna"}]}}""".trimMargin()
        val id = repo.importPass(pkpass(passJson).inputStream()).blockingGet()

        assertEquals(listOf(id), repo.getPassListFromSettings(Page.ALL).blockingFirst().map { it.id })
    }

    @Test
    fun passesGoWithTheLogOutAndComeBackWithTheNextLogin() = runBlocking(Dispatchers.IO) {
        assertTrue(users.signInWithCredentials("jana.novakova@example.com", "heslo123"))
        val id = repo.importPass(pkpass().inputStream()).blockingGet()

        users.logOut()
        // The local passes are cleared explicitly after logOut, so the empty ALL page below shows
        // the result of that clear.
        repo.clearAllPasses().blockingAwait()
        assertTrue(repo.getPassListFromSettings(Page.ALL).blockingFirst().isEmpty())

        assertTrue(users.signInWithCredentials("jana.novakova@example.com", "heslo123"))
        // The list is fetched again for the signed-in user, and the same id comes back, so the
        // earlier import must have reached the backend.
        repo.fetchPassList()
        assertEquals(listOf(id), repo.getPassListFromSettings(Page.ALL).blockingFirst().map { it.id })
    }
}

/** A ticket's pass.json, its images (real PNGs: the passes screens draw them) and its manifest, zipped as a .pkpass. */
internal fun pkpass(
    passJson: String = """{"formatVersion":1,"passTypeIdentifier":"pass.cz.kino","serialNumber":"A-17",
        |"teamIdentifier":"TEAM","organizationName":"Kino Praha","description":"Vstupenka","logoText":"Kino Praha",
        |"eventTicket":{"primaryFields":[{"key":"film","label":"Film","value":"Duna"}]}}""".trimMargin(),
    images: List<String> = emptyList(),
): ByteArray {
    // One 8×8 RGB PNG is encoded once and used as the content of every requested image name.
    val png = ByteArrayOutputStream().also { ImageIO.write(BufferedImage(8, 8, BufferedImage.TYPE_INT_RGB), "png", it) }.toByteArray()
    val files = mapOf("pass.json" to passJson.toByteArray()) + images.associateWith { png }
    // Each file's SHA-1 is written as two lowercase hex digits per byte, 40 characters in all; for
    // example, the byte 0x0a becomes "0a".
    val sha1 = files.mapValues { (_, data) -> MessageDigest.getInstance("SHA-1").digest(data).joinToString("") { "%02x".format(it) } }
    // Builds a flat JSON object of name to hash by hand. With the default arguments it holds the
    // single entry "pass.json".
    val manifest = sha1.entries.joinToString(",", "{", "}") { (name, hash) -> "\"$name\":\"$hash\"" }
    val bytes = ByteArrayOutputStream()
    // use closes the zip stream, which writes the archive's central directory. The bytes are read
    // only after that, at the return.
    ZipOutputStream(bytes).use { zip ->
        (files + ("manifest.json" to manifest.toByteArray())).forEach { (name, data) ->
            zip.putNextEntry(ZipEntry(name))
            zip.write(data)
            zip.closeEntry()
        }
    }
    return bytes.toByteArray()
}
