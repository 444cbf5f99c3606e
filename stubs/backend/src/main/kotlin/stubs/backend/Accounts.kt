// Stand-in for the app's own backend: OAuth tokens, registration, the user's account, options and devices.
package stubs.backend

import java.security.MessageDigest
import java.security.SecureRandom
import java.time.Instant
import java.time.LocalDate

/**
 * Serves the sign-in, registration, profile, options and device calls of this test backend, all
 * wired up by routes on a Router. The token call tries a refresh token first, then a username and
 * password, then a social provider, and otherwise signs in anonymously; whichever matches, issue
 * hands out a new random access and refresh token pair. Each token of the pair records the other,
 * so a refresh or log-out removes both. bearer turns an Authorization header into an account only
 * while its access token has not expired, and expire lets a test backdate all tokens. A device
 * created through the device call gives the Device-Uuid header that anonymous sign-in and
 * pull-anonymous use to find that device's anonymous account again.
 */
object Accounts {
    private val random = SecureRandom()
    private val EMAIL = Regex("^[^@\\s]+@[^@\\s]+\\.[^@\\s]+$")
    private val PROVIDERS = listOf("google", "facebook")
    private val none = emptyMap<String, Any>()

    fun hash(password: String): String =
        MessageDigest.getInstance("SHA-256").digest(password.toByteArray()).joinToString("") { "%02x".format(it) }

    private fun token() = ByteArray(30).also { random.nextBytes(it) }.joinToString("") { "%02x".format(it) }
    private fun ttl() = Integer.getInteger("backend.tokenTtl", 3600).toLong()

    fun bearer(c: Call): Account? {
        val value = c.header("Authorization")?.takeIf { it.startsWith("Bearer ", true) }?.substring(7)?.trim()
        val t = st.access[value] ?: return null
        return if (t.expires.isAfter(Instant.now())) st.accounts[t.accountId] else null
    }

    fun expire(refreshToo: Boolean) {
        val past = Instant.now().minusSeconds(1)
        st.access.values.forEach { it.expires = past }
        if (refreshToo) st.refresh.values.forEach { it.expires = past }
    }

    fun registerSocial(provider: String, token: String, id: String, email: String?) {
        st.socialTokens[provider to token] = id to email
    }

    private fun issue(a: Account): Reply {
        val access = token()
        val refresh = token()
        st.access[access] = Token(a.id, Instant.now().plusSeconds(ttl()), refresh)
        st.refresh[refresh] = Token(a.id, Instant.now().plusSeconds(30L * 24 * 3600), access)
        return ok(mapOf("token_type" to "Bearer", "expires_in" to ttl(), "access_token" to access, "refresh_token" to refresh))
    }

    private fun newAccount(email: String?, password: String?, anonymous: Boolean) =
        Account(st.nextId(), email, password?.let(::hash), anonymous, now()).also { st.accounts[it.id] = it }

    fun byEmail(email: String?) = st.accounts.values.firstOrNull { !it.anonymous && it.email.equals(email, true) }

    /** Who a sign-in token stands for: what a test registered for it, else the token itself is the user's id there. */
    private fun identity(provider: String, token: String) = st.socialTokens[provider to token] ?: (token to null)

    private fun socialLogin(provider: String, token: String): Account {
        val (id, email) = identity(provider, token)
        st.accounts.values.firstOrNull { a -> a.social.any { it.provider == provider && it.providerId == id } }?.let { return it }
        val a = email?.let(::byEmail) ?: newAccount(email, null, false)
        a.social += Social(provider, id, now())
        return a
    }

    private fun grant(c: Call): Reply {
        val b = c.json()
        val grant = b.s("grant_type").orEmpty().lowercase()
        val socialToken = listOf("access_token", "id_token", "redirect_uri", "code").firstNotNullOfOrNull { b.s(it)?.ifBlank { null } }
        val provider = b.s("provider") ?: PROVIDERS.firstOrNull { it in grant } ?: "facebook".takeIf { "fb" in grant }
        val account = when {
            b.s("refresh_token") != null || grant == "refresh_token" -> {
                val t = st.refresh.remove(b.s("refresh_token"))
                if (t == null || t.expires.isBefore(Instant.now()) || st.accounts[t.accountId] == null)
                    throw Http(401, "The refresh token is invalid.", mapOf("error" to "invalid_request"))
                st.access.remove(t.pair)
                st.accounts.getValue(t.accountId)
            }
            b.s("username") != null || b.s("password") != null || grant == "password" -> {
                val a = byEmail(b.s("username"))
                if (a?.passwordHash == null || a.passwordHash != hash(b.s("password").orEmpty()))
                    throw Http(400, "The user credentials were incorrect.", mapOf("error" to "invalid_grant"))
                a
            }
            provider != null || socialToken != null -> {
                if (provider !in PROVIDERS) throw Http(400, "The provider is invalid.", mapOf("error" to "invalid_request"))
                socialLogin(provider!!, socialToken ?: throw Http(400, "The access token is required.", mapOf("error" to "invalid_request")))
            }
            else -> {
                // anonymous: one anonymous account per registered device, so a re-login finds its data again
                val device = c.header("Device-Uuid")?.takeIf { it in st.devices }
                st.accounts.values.firstOrNull { it.anonymous && device != null && it.deviceUuid == device }
                    ?: newAccount(null, null, true).also { a ->
                        a.deviceUuid = device
                        device?.let { st.devices[it]?.s("country") }?.takeIf { it in COUNTRIES }?.let { a.country = it }
                    }
            }
        }
        return issue(account)
    }

    private fun register(c: Call): Reply {
        val b = c.json()
        for (field in listOf("email", "password", "password_confirmation", "country"))
            if (b.s(field).isNullOrBlank()) throw Http(422, "The ${field.replace('_', ' ')} field is required.")
        val email = b.s("email")!!.trim()
        val password = b.s("password")!!
        when {
            !EMAIL.matches(email) -> throw Http(422, "The email must be a valid email address.")
            password.length < 6 -> throw Http(422, "The password must be at least 6 characters.")
            password != b.s("password_confirmation") -> throw Http(422, "The password confirmation does not match.")
            b.s("country") !in COUNTRIES -> throw Http(422, "The selected country is invalid.")
            byEmail(email) != null -> throw Http(422, "The email has already been taken.")
        }
        val a = newAccount(email, password, false)
        a.country = b.s("country")!!
        a.terms["gdpr"] = b.b("terms_gdpr") ?: true
        return ok(none, 201)
    }

    fun optionsJson(a: Account) = mapOf(
        "country" to a.country,
        "fcm" to a.fcm.map { (k, v) -> mapOf("option" to k, "state" to v) },
        "terms" to a.terms.map { (k, v) -> mapOf("option" to k, "state" to v) })

    private fun accountJson(c: Call, a: Account) = mapOf("user_account" to mapOf(
        "id" to a.id, "role" to if (a.anonymous) "anonymous" else "user", "has_password" to (a.passwordHash != null),
        "email" to a.email, "auth_id" to a.authId, "created_at" to ts(a.created),
        "profile" to a.profile + mapOf("photo" to c.abs(a.profile["photo"] as String?), "updated_at" to ts(a.profileUpdated)),
        "social_accounts" to a.social.map { mapOf("provider_name" to it.provider, "provider_id" to it.providerId, "created_at" to ts(it.created)) },
        "options" to optionsJson(a)))

    private fun updateProfile(c: Call): Reply {
        val a = c.account()
        // As Laravel's ConvertEmptyStringsToNull: an empty field is not given.
        val b = c.json().mapValues { (_, v) -> v.takeIf { it != "" } }
        b.s("birth_date")?.let {
            try { LocalDate.parse(it) } catch (e: Exception) { throw Http(422, "The birth date is not a valid date.") }
        }
        b.s("email")?.let { if (!EMAIL.matches(it)) throw Http(422, "The email must be a valid email address.") }
        for (k in listOf("name", "surname", "gender", "birth_date", "city", "address", "zip", "phone", "email"))
            if (b.containsKey(k)) a.profile[k] = b.s(k)
        a.profileUpdated = now()
        return ok(none)
    }

    private fun uploadPhoto(c: Call): Reply {
        val a = c.account()
        val file = c.file()
        if (file.type?.startsWith("image/") == false) throw Http(422, "The file must be an image.")
        val path = "/files/photo-${a.id}-${st.nextId()}.${file.filename?.substringAfterLast('.', "jpg") ?: "jpg"}"
        st.files[path] = StoredFile(file.type ?: "image/jpeg", file.bytes)
        a.profile["photo"] = path
        a.profileUpdated = now()
        return ok(none)
    }

    private fun options(c: Call): Reply {
        val a = c.account()
        val b = c.json()
        b.s("country")?.let { if (it !in COUNTRIES) throw Http(422, "The selected country is invalid.") else a.country = it }
        b.b("fcm_global")?.let { a.fcm["global"] = it }
        b.b("fcm_news")?.let { a.fcm["news"] = it }
        b.b("terms_gdpr")?.let { a.terms["gdpr"] = it }
        return ok(mapOf("options" to optionsJson(a)))
    }

    private fun changePassword(c: Call): Reply {
        val a = c.account()
        val b = c.json()
        for (field in listOf("password", "password_confirmation", "password_actual"))
            if (b.s(field) == null) throw Http(422, "The ${field.replace('_', ' ')} field is required.")
        val password = b.s("password")!!
        when {
            a.anonymous -> throw Http(422, "An anonymous account has no password.")
            a.passwordHash != null && a.passwordHash != hash(b.s("password_actual")!!) -> throw Http(422, "The current password is incorrect.")
            password.length < 6 -> throw Http(422, "The password must be at least 6 characters.")
            password != b.s("password_confirmation") -> throw Http(422, "The password confirmation does not match.")
        }
        a.passwordHash = hash(password)
        return ok(none)
    }

    private fun device(c: Call, create: Boolean): Reply {
        val b = c.json()
        val keys = listOf("system", "system_version", "app_name", "app_version", "device")
        val d = if (create) {
            for (k in keys) if (b.s(k).isNullOrBlank()) throw Http(422, "The ${k.replace('_', ' ')} field is required.")
            linkedMapOf<String, Any?>("uuid" to java.util.UUID.randomUUID().toString()).also { st.devices[it.s("uuid")!!] = it }
        } else {
            st.devices[b.s("uuid") ?: throw Http(422, "The uuid field is required.")] ?: throw Http(404, "Unknown device.")
        }
        for (k in keys + listOf("fcm_key", "country")) if (b.containsKey(k)) d[k] = b.s(k)
        return ok(mapOf("device" to d), if (create) 201 else 200)
    }

    fun routes(r: Router) {
        r.on("POST", "/oauth/token", ::grant)
        r.on("POST", "/api/register", ::register)
        r.on("POST", "/api/user/logout") { c ->
            c.account()
            st.access.remove(c.header("Authorization")!!.substring(7).trim())?.let { st.refresh.remove(it.pair) }
            ok(none)
        }
        r.on("GET", "/api/user/account") { c -> cached(c, accountJson(c, c.account())) }
        r.on("DELETE", "/api/user/account") { c ->
            val a = c.account()
            st.accounts.remove(a.id)
            st.access.values.removeIf { it.accountId == a.id }
            st.refresh.values.removeIf { it.accountId == a.id }
            st.cards.values.removeIf { it.accountId == a.id }
            st.userPromotions.values.removeIf { it.accountId == a.id }
            st.passes.values.removeIf { it.accountId == a.id }
            ok(none)
        }
        r.on("POST", "/api/user/profile", ::updateProfile)
        r.on("POST", "/api/user/profile/photo", ::uploadPhoto)
        r.on("DELETE", "/api/user/profile/photo") { c ->
            val a = c.account()
            (a.profile.remove("photo") as String?)?.let { st.files.remove(it) }
            a.profileUpdated = now()
            ok(none)
        }
        r.on("POST", "/api/user/password-forgot") { c ->
            val email = c.query["email"]?.trim()
            if (email.isNullOrEmpty()) throw Http(422, "The email field is required.")
            val a = byEmail(email) ?: throw Http(422, "We can't find a user with that email address.")
            a.passwordResetToken = token()  // the e-mail with the link is not sent: this stand-in sends nothing anywhere
            ok(none)
        }
        r.on("POST", "/api/user/options", ::options)
        r.on("POST", "/api/user/password-reset", ::changePassword)
        r.on("POST", "/api/user/social-account") { c ->
            val a = c.account()
            val b = c.json()
            val provider = b.s("provider")
            val token = b.s("access_token")
            if (provider !in PROVIDERS) throw Http(422, "The selected provider is invalid.")
            if (token.isNullOrBlank()) throw Http(422, "The access token field is required.")
            if (a.anonymous) throw Http(422, "An anonymous account can't link a social account.")
            val id = identity(provider!!, token).first
            if (st.accounts.values.any { o -> o.id != a.id && o.social.any { it.provider == provider && it.providerId == id } })
                throw Http(422, "This social account is already linked to another account.")
            a.social.removeIf { it.provider == provider }
            a.social += Social(provider, id, now())
            ok(none)
        }
        r.on("DELETE", "/api/user/social-account") { c ->
            val a = c.account()
            val provider = c.query["provider"]
            if (a.social.none { it.provider == provider }) throw Http(422, "No $provider account is linked.")
            if (a.passwordHash == null && a.social.size == 1) throw Http(422, "The last way to sign in can't be removed.")
            a.social.removeIf { it.provider == provider }
            ok(none)
        }
        // no path for these two survives in the app's interfaces; these are the ones this stand-in offers
        r.on("POST", "/api/user/news/{newsId}/state") { c ->
            val id = c.params.getValue("newsId").toLongOrNull() ?: throw Http(404, "No such news.")
            c.account().newsStates[id] = c.query["state"] ?: throw Http(422, "The state field is required.")
            ok(none)
        }
        r.on("POST", "/api/user/tutorial") { c -> c.account().tutorialDone = true; ok(none) }
        // the offer to move the anonymous account's data (PullAnonymousResponse): the cards of this device's anonymous
        // account move into the signed-in one, and a resolved scheduled task tells how many
        r.on("POST", "/api/user/pull-anonymous") { c ->
            val a = c.account()
            val device = c.header("Device-Uuid") ?: throw Http(422, "The Device-Uuid header is required.")
            val from = st.accounts.values.firstOrNull { it.anonymous && it.deviceUuid == device }
            val moved = st.cards.values.filter { from != null && it.accountId == from.id }.onEach { it.accountId = a.id; it.updated = now() }
            ok(mapOf("scheduled_task" to mapOf("uuid" to java.util.UUID.randomUUID().toString(), "result" to mapOf("total" to moved.size, "resolved" to moved.size),
                "created_at" to ts(now()), "dispatched_at" to ts(now()), "resolved_at" to ts(now()))))
        }
        r.on("POST", "/api/user/card-sort") { c ->
            c.account().cardSort = c.query["sort_type"] ?: c.json().s("sort_type") ?: throw Http(422, "The sort type field is required.")
            ok(none)
        }
        r.on("POST", "/api/device") { c -> device(c, true) }
        r.on("PUT", "/api/device") { c -> device(c, false) }
    }
}
