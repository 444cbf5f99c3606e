// Stand-in for a pass issuer's web service (the wallet-pass web service protocol that a pass's webServiceURL names,
// here <base>/issuer): devices register for a pass's updates, ask which of their passes changed since a tag, and
// download a pass's latest .pkpass; the issuer's public "add to wallet" link serves the same file.
package stubs.backend

import java.io.ByteArrayOutputStream
import java.security.MessageDigest
import java.time.ZonedDateTime
import java.time.format.DateTimeFormatter
import java.util.zip.ZipEntry
import java.util.zip.ZipOutputStream

/** A pass the issuer keeps: its fields (key -> value) and the message a wallet shows when one changes. */
class IssuedPass(val type: String, val serial: String, val token: String, val organization: String) {
    val fields = linkedMapOf<String, String>()
    val changeMessages = hashMapOf<String, String>()
    var tag = 1L
    var modified: ZonedDateTime = now()
}

object Issuer {
    private val HTTP_DATE: DateTimeFormatter = DateTimeFormatter.RFC_1123_DATE_TIME

    fun seed(): MutableMap<String, IssuedPass> = listOf(
        IssuedPass("pass.cz.divadlo", "D-1", "divadlo-secret-token-1", "Divadlo Brno").apply {
            fields["seat"] = "12"
            changeMessages["seat"] = "Vaše místo je nyní %@"
        },
    ).associateByTo(linkedMapOf()) { "${it.type}/${it.serial}" }

    /** The issuer changes a field of one of its passes (test-only: what its own systems would do). */
    fun change(type: String, serial: String, key: String, value: String): Boolean {
        val p = st.issued["$type/$serial"] ?: return false
        p.fields[key] = value
        p.tag = st.nextId()
        p.modified = now()
        return true
    }

    /** The pass the path names; the caller must show its authentication token (ApplePass, or AndroidPass from Android wallets). */
    private fun pass(c: Call): IssuedPass {
        val p = st.issued["${c.params["type"]}/${c.params["serial"]}"] ?: throw Http(404, "No such pass.")
        val (scheme, token) = c.header("Authorization").orEmpty().split(' ', limit = 2).let { it[0] to it.getOrNull(1) }
        if (scheme !in listOf("ApplePass", "AndroidPass") || token != p.token) throw Http(401, "Unauthorized.")
        return p
    }

    private fun pkpass(c: Call, p: IssuedPass): Reply {
        val passJson = Json.write(mapOf("formatVersion" to 1, "passTypeIdentifier" to p.type, "serialNumber" to p.serial,
            "teamIdentifier" to "ISSUER", "organizationName" to p.organization, "description" to "Vstupenka",
            "logoText" to p.organization, "authenticationToken" to p.token, "webServiceURL" to c.base + "/issuer",
            "eventTicket" to mapOf("primaryFields" to p.fields.map { (k, v) ->
                mapOf("key" to k, "label" to k, "value" to v, "changeMessage" to p.changeMessages[k])
            }))).toByteArray()
        val sha1 = MessageDigest.getInstance("SHA-1").digest(passJson).joinToString("") { "%02x".format(it) }
        val bytes = ByteArrayOutputStream()
        ZipOutputStream(bytes).use { zip ->
            for ((name, data) in listOf("pass.json" to passJson, "manifest.json" to Json.write(mapOf("pass.json" to sha1)).toByteArray())) {
                zip.putNextEntry(ZipEntry(name)); zip.write(data); zip.closeEntry()
            }
        }
        return Reply(200, bytes.toByteArray(), Passes.PKPASS, mapOf("Last-Modified" to HTTP_DATE.format(p.modified)))
    }

    fun routes(r: Router) {
        val registration = "/issuer/v1/devices/{device}/registrations/{type}/{serial}"
        r.on("POST", registration) { c ->
            val p = pass(c)
            val added = st.registrations.getOrPut(c.params.getValue("device")) { linkedSetOf() }.add("${p.type}/${p.serial}")
            Reply(if (added) 201 else 200)
        }
        r.on("DELETE", registration) { c ->
            val p = pass(c)
            st.registrations[c.params.getValue("device")]?.remove("${p.type}/${p.serial}")
            Reply(200)
        }
        // the serial numbers of the device's passes of this type changed after the tag it was last given
        r.on("GET", "/issuer/v1/devices/{device}/registrations/{type}") { c ->
            val mine = st.registrations[c.params.getValue("device")].orEmpty().mapNotNull { st.issued[it] }
                .filter { it.type == c.params["type"] }
            if (mine.isEmpty()) throw Http(404, "The device has no registrations for this pass type.")
            val since = c.query["passesUpdatedSince"]?.toLongOrNull() ?: 0
            val changed = mine.filter { it.tag > since }
            if (changed.isEmpty()) Reply(204)
            else ok(mapOf("lastUpdated" to mine.maxOf { it.tag }.toString(), "serialNumbers" to changed.map { it.serial }))
        }
        r.on("GET", "/issuer/v1/passes/{type}/{serial}") { c ->
            val p = pass(c)
            val since = c.header("If-Modified-Since")?.let { runCatching { ZonedDateTime.parse(it, HTTP_DATE) }.getOrNull() }
            if (since != null && !p.modified.isAfter(since)) Reply(304) else pkpass(c, p)
        }
        r.on("GET", "/issuer/passes/{type}/{serial}.pkpass") { c ->
            pkpass(c, st.issued["${c.params["type"]}/${c.params["serial"]}"] ?: throw Http(404, "No such pass."))
        }
    }
}
