// Stand-in for the app's own backend: its in-memory state and the catalogue read from seed.json.
package stubs.backend

import java.io.File
import java.time.Instant
import java.time.LocalDate
import java.time.ZoneId
import java.time.ZonedDateTime
import java.time.format.DateTimeFormatter
import java.time.temporal.ChronoUnit

val COUNTRIES = listOf("cs", "sk")
val ZONE: ZoneId = ZoneId.of("Europe/Prague")
fun now(): ZonedDateTime = ZonedDateTime.now(ZONE).truncatedTo(ChronoUnit.SECONDS)
fun ts(t: ZonedDateTime?): String? = t?.format(DateTimeFormatter.ISO_OFFSET_DATE_TIME)

object Seed {
    /** seed.json from -Dbackend.seed=<file>, else the copy on the class path (stubs/backend/seed.json). */
    fun load(): Map<String, Any?> {
        val text = System.getProperty("backend.seed")?.let { File(it).readText() }
            ?: Seed::class.java.getResourceAsStream("/seed.json")!!.reader().readText()
        return whole(Json.parse(text)).obj()
    }

    /** JSON numbers come as Double; whole ones become Long, so they are written back as 1, not 1.0. */
    private fun whole(v: Any?): Any? = when (v) {
        is Double -> if (v % 1.0 == 0.0) v.toLong() else v
        is Map<*, *> -> v.mapValues { whole(it.value) }
        is List<*> -> v.map(::whole)
        else -> v
    }
}

class Account(val id: Long, var email: String?, var passwordHash: String?, val anonymous: Boolean, val created: ZonedDateTime) {
    val authId: String = java.util.UUID.randomUUID().toString()
    val profile = linkedMapOf<String, Any?>()
    var profileUpdated: ZonedDateTime = created
    val social = mutableListOf<Social>()
    var deviceUuid: String? = null
    var country = "cs"
    val fcm = linkedMapOf("global" to true, "news" to true)
    val terms = linkedMapOf("gdpr" to true, "newsletter" to false)
    var cardSort: String? = null
    var tutorialDone = false
    val newsStates = linkedMapOf<Long, String>()
    var passwordResetToken: String? = null
}

class Social(val provider: String, val providerId: String, val created: ZonedDateTime)
class Token(val accountId: Long, var expires: Instant, val pair: String)

class Card(val id: Long, val uuid: String, var accountId: Long, val country: String, val created: ZonedDateTime) {
    val fields = linkedMapOf<String, Any?>()
    var updated: ZonedDateTime = created
    var front: String? = null
    var back: String? = null
}

class Order(val id: Long, val orderId: Long, val paymentId: Long, val price: Map<String, Any?>, val subject: String,
            val shopper: Map<String, Any?>, val created: ZonedDateTime) {
    var state = "new"
    var paymentState = "CREATED"
    var updated: ZonedDateTime = created
    var payed: ZonedDateTime? = null
}

class UserPromotion(val id: Long, val accountId: Long, val country: String, val promotionId: Long, val created: ZonedDateTime) {
    var code: String? = null
    var updated: ZonedDateTime = created
    var resolved: ZonedDateTime? = null
    var expires: ZonedDateTime? = null
    var order: Order? = null
}

class Pass(val id: Long, val uuid: String, val accountId: Long) {
    var serial = ""
    var passType = ""
    var title = ""
    var typeId: Long? = null
    var file = ""
}

class StoredFile(val type: String?, val bytes: ByteArray)

class State(val seed: Map<String, Any?>) {
    /** Seed dates like "-5d" / "+30d" count from today's midnight, so they and the Content-Hash stay put all day. */
    val t0: ZonedDateTime = LocalDate.now(ZONE).atStartOfDay(ZONE)
    private var ids = 1000L
    fun nextId() = ++ids

    val accounts = linkedMapOf<Long, Account>()
    val access = hashMapOf<String, Token>()
    val refresh = hashMapOf<String, Token>()
    val socialTokens = hashMapOf<Pair<String, String>, Pair<String, String?>>()
    val devices = linkedMapOf<String, MutableMap<String, Any?>>()
    val cards = linkedMapOf<Long, Card>()
    val userPromotions = linkedMapOf<Long, UserPromotion>()
    val issuedCodes = hashMapOf<Long, MutableList<String>>()
    val passes = linkedMapOf<Long, Pass>()
    val files = hashMapOf<String, StoredFile>()
    /** The pass issuer's passes (Issuer.kt) and, per device, the passes it registered for updates. */
    val issued = Issuer.seed()
    val registrations = hashMapOf<String, MutableSet<String>>()
    /** The cash-back backend's accounts (CashBack.kt), by their user id. */
    val cashBack = linkedMapOf<Int, CashBackAccount>()

    fun list(key: String, country: String? = null) =
        seed[key].arr().filter { country == null || it["country"] == null || it.s("country") == country }

    fun date(value: Any?): ZonedDateTime? = when {
        value == null -> null
        Regex("[+-]?\\d+d").matches(value.toString()) -> t0.plusDays(value.toString().removeSuffix("d").toLong())
        else -> ZonedDateTime.parse(value.toString())
    }

    fun seller(id: Long?, country: String? = null) = list("sellers").firstOrNull {
        it.l("id") == id && (country == null || (it["countries"] as List<*>).contains(country))
    }

    fun sellerJson(c: Call, id: Long?): Map<String, Any?>? = seller(id)?.let {
        mapOf("id" to it.l("id"), "name" to it.s("name"), "logo" to c.abs(it.s("logo")), "color" to it.s("color"),
            "enabled" to true, "created_at" to ts(date(it["created_at"] ?: "-365d")),
            "updated_at" to ts(date(it["updated_at"] ?: "-30d")), "enabled_at" to ts(date(it["created_at"] ?: "-365d")))
    }

    init {
        // accounts the seed brings along (for trying the app by hand); tests may register their own
        for (u in list("accounts")) {
            val a = Account(nextId(), u.s("email"), Accounts.hash(u.s("password")!!), false, t0.minusDays(30))
            u.s("name")?.let { a.profile["name"] = it }
            u.s("surname")?.let { a.profile["surname"] = it }
            u.s("country")?.let { a.country = it }
            accounts[a.id] = a
        }
        CashBack.seed(this)
    }
}

val st: State get() = BackendServer.state
