// Stand-in for the app's own backend: loyalty cards, loyalty programs, banners and stores.
package stubs.backend

object Cards {
    val CODE_TYPES = listOf("upca", "upce", "ean8", "ean13", "code39", "code93", "code128", "codabar", "itf", "rss14",
        "rssext", "qrcode", "datamatrix", "maxicode")
    private val FIELDS = listOf("name", "number", "code", "code_type", "name_enabled", "description", "loyalty_program_id",
        "color", "icon_color", "icon_code")

    fun program(country: String, id: Long?) = st.list("programs", country).firstOrNull { it.l("id") == id }

    fun programJson(c: Call, p: Map<String, Any?>) = mapOf(
        "id" to p.l("id"), "name" to p.s("name"), "description" to p.s("description"), "uri_program" to p.s("uri_program"),
        "uri_registration" to p.s("uri_registration"), "logo" to c.abs(p.s("logo")), "code_type" to p.s("code_type"),
        "mp_deep_link" to (p.b("mp_deep_link") ?: false), "guaranteed" to (p.b("guaranteed") ?: false),
        "topped" to (p.b("topped") ?: false), "top_order" to p.l("top_order"), "seller" to st.sellerJson(c, p.l("seller_id")),
        "created_at" to ts(st.date(p["created_at"] ?: "-365d")), "updated_at" to ts(st.date(p["updated_at"] ?: "-30d")),
        "enabled_at" to ts(st.date(p["created_at"] ?: "-365d")),
        "campaign" to p["campaign"]?.obj()?.let { k ->
            mapOf("type" to k.s("type"), "publish_at" to ts(st.date(k["publish_at"])), "expires_at" to ts(st.date(k["expires_at"])))
        },
        "seller_id" to p.l("seller_id"), "enabled" to (p.b("enabled") ?: true), "legal_terms" to p.s("legal_terms"),
        "mandatory_code" to (p.b("mandatory_code") ?: false), "mandatory_number" to (p.b("mandatory_number") ?: false))

    fun cardJson(c: Call, card: Card) = card.fields + mapOf(
        "id" to card.id, "uuid" to card.uuid, "logo_front" to c.abs(card.front), "logo_back" to c.abs(card.back),
        "logo_cover" to program(card.country, card.fields["loyalty_program_id"] as Long?)?.let { c.abs(it.s("logo")) },
        "counter" to 0, "created_at" to ts(card.created), "updated_at" to ts(card.updated))

    private fun card(c: Call): Card {
        val a = c.account()
        val card = st.cards[c.params.getValue("cardId").toLongOrNull()]
        return card?.takeIf { it.accountId == a.id && it.country == c.country() } ?: throw Http(404, "No such loyalty card.")
    }

    /** Takes the request's fields into the card, then checks the card as a whole against its program. */
    private fun apply(country: String, card: MutableMap<String, Any?>, b: Map<String, Any?>) {
        for (k in FIELDS) if (b.containsKey(k)) card[k] = when (k) {
            "loyalty_program_id" -> b.l(k)
            "name_enabled" -> b.b(k)
            else -> b.s(k)
        }
        val programId = card["loyalty_program_id"] as Long?
        val p = programId?.let { program(country, it) ?: throw Http(422, "The selected loyalty program is invalid.") }
        if (card["name"] == null && p != null) card["name"] = p.s("name")
        if (card["code_type"] == null) card["code_type"] = p?.s("code_type") ?: "code128"
        when {
            card["code_type"] !in CODE_TYPES -> throw Http(422, "The selected code type is invalid.")
            p == null && (card["name"] as String?).isNullOrBlank() -> throw Http(422, "The name field is required.")
            p?.b("mandatory_number") == true && (card["number"] as String?).isNullOrBlank() -> throw Http(422, "The number field is required.")
            p?.b("mandatory_code") == true && (card["code"] as String?).isNullOrBlank() -> throw Http(422, "The code field is required.")
        }
    }

    private fun side(c: Call) = c.query["side"]?.takeIf { it == "front" || it == "back" } ?: throw Http(422, "The selected side is invalid.")

    fun routes(r: Router) {
        r.on("GET", "/api/{country}/loyalty-cards") { c ->
            val a = c.account()
            val country = c.country()
            cached(c, mapOf("data" to st.cards.values.filter { it.accountId == a.id && it.country == country }.map { cardJson(c, it) }))
        }
        r.on("POST", "/api/{country}/loyalty-card") { c ->
            val a = c.account()
            val country = c.country()
            val fields = linkedMapOf<String, Any?>()
            apply(country, fields, c.json())
            val card = Card(st.nextId(), java.util.UUID.randomUUID().toString(), a.id, country, now())
            card.fields += fields
            st.cards[card.id] = card
            ok(mapOf("loyalty_card" to cardJson(c, card)), 201)
        }
        r.on("POST", "/api/{country}/loyalty-card/{cardId}") { c ->
            val card = card(c)
            val fields = LinkedHashMap(card.fields)
            apply(card.country, fields, c.json())
            card.fields.clear()
            card.fields += fields
            card.updated = now()
            ok(mapOf("loyalty_card" to cardJson(c, card)))
        }
        r.on("DELETE", "/api/{country}/loyalty-card/{cardId}") { c ->
            val card = card(c)
            st.cards.remove(card.id)
            listOfNotNull(card.front, card.back).forEach { st.files.remove(it) }
            ok(emptyMap<String, Any>())
        }
        r.on("POST", "/api/{country}/loyalty-card/{cardId}/image") { c ->
            val card = card(c)
            val side = side(c)
            val file = c.file()
            if (file.type?.startsWith("image/") == false) throw Http(422, "The file must be an image.")
            val path = "/files/card-${card.id}-$side-${st.nextId()}.${file.filename?.substringAfterLast('.', "jpg") ?: "jpg"}"
            st.files[path] = StoredFile(file.type ?: "image/jpeg", file.bytes)
            if (side == "front") card.front = path else card.back = path
            card.updated = now()
            ok(mapOf("loyalty_card" to cardJson(c, card)))
        }
        r.on("DELETE", "/api/{country}/loyalty-card/{cardId}/image") { c ->
            val card = card(c)
            if (side(c) == "front") card.front = card.front?.let { st.files.remove(it); null }
            else card.back = card.back?.let { st.files.remove(it); null }
            card.updated = now()
            ok(emptyMap<String, Any>())
        }
        r.on("GET", "/api/{country}/loyalty-programs") { c ->
            c.guest()
            cached(c, mapOf("data" to st.list("programs", c.country()).map { programJson(c, it) }))
        }
        r.on("GET", "/api/{country}/banner/pull") { c ->
            c.guest()
            val type = c.query["type"]?.takeIf { it == "banner" || it == "topbox" } ?: throw Http(422, "The selected type is invalid.")
            val program = c.query["loyalty_program_id"]?.toLongOrNull()
            val b = st.list("banners", c.country()).firstOrNull { it.s("type") == type && (program == null || it.l("loyalty_program_id") == program) }
                ?: throw Http(404, "No banner.")
            ok(mapOf("banner" to mapOf("id" to b.l("id"), "img_primary_url" to c.abs(b.s("img_primary_url")),
                "img_secondary_url" to c.abs(b.s("img_secondary_url")), "link" to b.s("link"), "name" to b.s("name"),
                "text_primary" to b.s("text_primary"), "text_secondary" to b.s("text_secondary"))))
        }
        r.on("GET", "/api/{country}/stores/seller/{sellerId}") { c ->
            c.guest()
            val country = c.country()
            val seller = c.params.getValue("sellerId").toLongOrNull()
            st.seller(seller, country) ?: throw Http(404, "No such seller.")
            cached(c, mapOf("data" to st.list("stores", country).filter { it.l("seller_id") == seller }.map {
                mapOf("id" to it.l("id"), "name" to it.s("name"), "city" to it.s("city"), "address" to it.s("address"),
                    "lat" to it["lat"], "long" to it["long"], "opening_hours" to it.s("opening_hours"), "zip" to it.s("zip"),
                    "web" to it.s("web"), "phone" to it.s("phone"), "email" to it.s("email"),
                    "created_at" to ts(st.date(it["created_at"] ?: "-365d")))
            }))
        }
    }
}
