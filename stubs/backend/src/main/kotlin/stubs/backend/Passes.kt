// Stand-in for the app's own backend: the user's wallet passes (.pkpass files) kept for them.
package stubs.backend

object Passes {
    const val PKPASS = "application/vnd.apple.pkpass"

    private fun passJson(c: Call, p: Pass) = mapOf("id" to p.id, "uuid" to p.uuid, "file_url" to c.abs(p.file), "type_id" to p.typeId)

    /** Takes the upload's query fields and file into the pass (an upload of a pass already kept replaces it). */
    private fun save(c: Call, pass: Pass?): Reply {
        val a = c.account()
        val serial = c.query["serial_number"]?.ifBlank { null } ?: throw Http(422, "The serial number field is required.")
        val type = c.query["pass_type"]?.ifBlank { null } ?: throw Http(422, "The pass type field is required.")
        val file = c.file()
        val p = pass ?: st.passes.values.firstOrNull { it.accountId == a.id && it.serial == serial && it.passType == type }
            ?: Pass(st.nextId(), java.util.UUID.randomUUID().toString(), a.id).also { st.passes[it.id] = it }
        st.files.remove(p.file)
        p.serial = serial
        p.passType = type
        p.title = c.query["title"].orEmpty()
        p.typeId = c.query["type_id"]?.toLongOrNull()
        p.file = "/files/pass-${p.uuid}-${st.nextId()}.pkpass"
        st.files[p.file] = StoredFile(PKPASS, file.bytes)
        return ok(mapOf("pkpass" to passJson(c, p)), if (pass == null) 201 else 200)
    }

    private fun pass(c: Call): Pass {
        val a = c.account()
        return st.passes.values.firstOrNull { it.uuid == c.params["backendUuid"] && it.accountId == a.id } ?: throw Http(404, "No such pass.")
    }

    fun routes(r: Router) {
        r.on("GET", "/api/pkpasses") { c ->
            val a = c.account()
            cached(c, mapOf("data" to st.passes.values.filter { it.accountId == a.id }.map { passJson(c, it) }), 304)
        }
        r.on("POST", "/api/pkpass") { c -> save(c, null) }
        r.on("POST", "/api/pkpass/{backendUuid}/update") { c -> save(c, pass(c)) }
        r.on("DELETE", "/api/pkpass/{backendUuid}") { c ->
            val p = pass(c)
            st.passes.remove(p.id)
            st.files.remove(p.file)
            ok(emptyMap<String, Any>())
        }
    }
}
