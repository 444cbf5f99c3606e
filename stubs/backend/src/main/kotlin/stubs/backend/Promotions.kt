// Stand-in for the app's own backend: promotions, segments, promo codes, orders and the GoPay payment page.
package stubs.backend

object Promotions {
    private const val GOPAY = 2L

    private fun promotion(country: String, id: Long?) = st.list("promotions", country).firstOrNull { it.l("id") == id }

    private fun running(p: Map<String, Any?>) = now().let { t -> !st.date(p["publish_at"])!!.isAfter(t) && st.date(p["expires_at"])!!.isAfter(t) }

    fun currency(country: String) = if (country == "sk") "EUR" to "€" else "CZK" to "Kč"

    private fun priceJson(country: String, amount: Any?) = amount?.let {
        mapOf("amount" to it, "currency_code" to currency(country).first, "currency_sign" to currency(country).second)
    }

    fun promotionJson(c: Call, country: String, p: Map<String, Any?>) = mapOf(
        "id" to p.l("id"), "title" to p.s("title"), "description" to p.s("description"), "terms" to p.s("terms"),
        "type" to p.s("type"), "promo_code_resource" to p.s("promo_code_resource"), "price" to priceJson(country, p["price"]),
        "image" to c.abs(p.s("image")), "image_main" to c.abs(p.s("image_main")), "user_limit" to p.l("user_limit"),
        "time_limit" to p.l("time_limit"),
        // an info promotion shows its code to everyone; the others hand codes out through request-code
        "promo_code" to p.s("promo_code").takeIf { p.s("type") == "info" },
        "action_uri" to p.s("action_uri"), "action_title" to p.s("action_title"), "segments" to p["segments"],
        "stores" to p["stores"], "seller" to st.sellerJson(c, p.l("seller_id")), "seller_id" to p.l("seller_id"),
        "top_order" to p.l("top_order"), "enabled" to true, "publish_at" to ts(st.date(p["publish_at"])),
        "expires_at" to ts(st.date(p["expires_at"])), "updated_at" to ts(st.date(p["updated_at"] ?: p["publish_at"])),
        "activation_code" to (p.b("activation_code") ?: false), "promo_code_type" to p.s("promo_code_type"))

    private fun orderJson(c: Call, o: Order) = mapOf(
        "id" to o.id, "state" to o.state, "subject" to o.subject, "vat" to "21", "price" to o.price, "shopper" to o.shopper,
        "payment" to mapOf("id" to o.paymentId, "state" to o.paymentState, "transaction_id" to "GP${o.paymentId}",
            "gateway_url" to c.abs("/gopay/pay/${o.paymentId}"), "payment_type_id" to GOPAY,
            "payment_type" to mapOf("id" to GOPAY, "shortcut" to "GOPAY", "name" to "GoPay"),
            "created_at" to ts(o.created), "updated_at" to ts(o.updated), "initiated_at" to ts(o.created),
            "expires_at" to ts(o.created.plusMinutes(30))),
        "created_at" to ts(o.created), "updated_at" to ts(o.updated), "payed_at" to ts(o.payed), "order_id" to o.orderId)

    private fun userPromotionJson(c: Call, u: UserPromotion): Map<String, Any?> {
        val p = promotion(u.country, u.promotionId)
        return mapOf("id" to u.id, "code" to u.code, "description" to p?.s("description"), "updated_at" to ts(u.updated),
            "created_at" to ts(u.created), "resolved_at" to ts(u.resolved), "expires_at" to ts(u.expires),
            "promotion_id" to u.promotionId, "promotion" to p?.let { promotionJson(c, u.country, it) },
            "order" to u.order?.let { orderJson(c, it) }, "code_type" to p?.s("promo_code_type"))
    }

    /** (available, total): a dynamic promotion has its list of codes, a static one a number of uses. */
    private fun stock(p: Map<String, Any?>): Pair<Int, Int> {
        val issued = st.issuedCodes[p.l("id")!!].orEmpty().size
        val total = if (p.s("promo_code_resource") == "dynamic") (p["codes"] as List<*>).size
        else (p.l("stock") ?: 1000L).toInt()
        return (total - issued).coerceAtLeast(0) to total
    }

    /** Hands out the promotion's next code: the static one, or the next unused one of the list. */
    private fun issue(p: Map<String, Any?>, u: UserPromotion) {
        val issued = st.issuedCodes.getOrPut(p.l("id")!!) { mutableListOf() }
        if (stock(p).first <= 0) throw Http(422, "The promotion is sold out.")
        val code = if (p.s("promo_code_resource") == "dynamic") (p["codes"] as List<*>).map { it.toString() }.first { it !in issued }
        else p.s("promo_code")!!
        issued += code
        u.code = code
        u.resolved = now()
        u.expires = p.l("time_limit")?.let { u.resolved!!.plusSeconds(it) } ?: st.date(p["expires_at"])
        u.updated = now()
    }

    private fun requestCode(c: Call): Reply {
        val a = c.account()
        val country = c.country()
        val p = promotion(country, c.params.getValue("promotionId").toLongOrNull()) ?: throw Http(404, "No such promotion.")
        val mine = st.userPromotions.values.filter { it.accountId == a.id && it.promotionId == p.l("id") && it.order?.state != "canceled" }
        when {
            !running(p) -> throw Http(422, "The promotion is not running.")
            p.s("type") !in listOf("activable", "purchasable") -> throw Http(422, "This promotion can't be activated.")
            p.b("activation_code") == true && c.query["code"].orEmpty().trim().uppercase() !in
                (p["activation_codes"] as? List<*>).orEmpty().map { it.toString().uppercase() } -> throw Http(422, "The code is not valid.")
            p.l("user_limit")?.let { mine.size >= it } == true -> throw Http(422, "You have already used this promotion.")
            stock(p).first <= 0 -> throw Http(422, "The promotion is sold out.")
        }
        val u = UserPromotion(st.nextId(), a.id, country, p.l("id")!!, now())
        if (p.s("type") == "purchasable") {
            if (c.query["payment_type_id"]?.toLongOrNull() != GOPAY) throw Http(422, "The selected payment type is invalid.")
            val shopper = mapOf("email" to (a.email ?: ""), "name" to a.profile["name"], "surname" to a.profile["surname"],
                "city" to a.profile["city"], "address" to a.profile["address"], "zip" to a.profile["zip"], "phone" to a.profile["phone"])
            u.order = Order(st.nextId(), st.nextId(), st.nextId(), priceJson(country, p["price"])!!, p.s("title").orEmpty(), shopper, now())
        } else issue(p, u)
        st.userPromotions[u.id] = u
        return ok(mapOf("user_promotion" to userPromotionJson(c, u)), 201)
    }

    /** The payment is done (test-only): the order is paid and its code handed out. */
    fun pay(orderId: Long): Boolean {
        val u = st.userPromotions.values.firstOrNull { it.order?.id == orderId } ?: return false
        val o = u.order!!
        if (o.state == "payed") return true
        o.state = "payed"
        o.paymentState = "PAID"
        o.payed = now()
        o.updated = now()
        issue(promotion(u.country, u.promotionId)!!, u)
        return true
    }

    fun routes(r: Router) {
        r.on("GET", "/api/{country}/promotions") { c ->
            c.guest()
            val country = c.country()
            cached(c, mapOf("data" to st.list("promotions", country).filter(::running).map { promotionJson(c, country, it) }))
        }
        r.on("GET", "/api/{country}/segments") { c ->
            c.guest()
            ok(mapOf("data" to st.list("segments", c.country()).map {
                mapOf("id" to it.l("id"), "name" to it.s("name"), "order" to it.l("order"), "icons" to mapOf("android" to mapOf(
                    "active" to c.abs("/img/segment-${it.l("id")}-active.png"), "inactive" to c.abs("/img/segment-${it.l("id")}-inactive.png"))))
            }))
        }
        r.on("GET", "/api/{country}/promotions/user") { c ->
            val a = c.account()
            val country = c.country()
            cached(c, mapOf("data" to st.userPromotions.values.filter { it.accountId == a.id && it.country == country }
                .map { userPromotionJson(c, it) }))
        }
        r.on("GET", "/api/{country}/promotion/{promotionId}/codes-stock") { c ->
            c.guest()
            val p = promotion(c.country(), c.params.getValue("promotionId").toLongOrNull()) ?: throw Http(404, "No such promotion.")
            val (available, total) = stock(p)
            ok(mapOf("promo_codes_stock" to mapOf("available" to available, "total" to total)))
        }
        r.on("POST", "/api/{country}/promotion/{promotionId}/request-code", ::requestCode)
        // no path for checkPromoCode survives in the app's interfaces; this one answers with the PromotionResponse model
        r.on("GET", "/api/{country}/promotion/check-code") { c ->
            c.account()
            val country = c.country()
            val code = c.query["code"].orEmpty().trim().uppercase()
            val p = st.list("promotions", country).firstOrNull { p ->
                running(p) && p.b("activation_code") == true && (p["activation_codes"] as? List<*>).orEmpty().any { it.toString().uppercase() == code }
            } ?: throw Http(422, "The code is not valid.")
            ok(mapOf("promotion" to promotionJson(c, country, p)))
        }
        // GoPay's payment page, as a stand-in: it shows the order and answers unpaid; only a test's call pays it
        r.on("GET", "/gopay/pay/{paymentId}") { c ->
            val o = st.userPromotions.values.mapNotNull { it.order }.firstOrNull { it.paymentId == c.params["paymentId"]?.toLongOrNull() }
                ?: throw Http(404, "No such payment.")
            html("GoPay", "<p>Objednávka ${o.orderId}: ${o.subject}, ${o.price["amount"]} ${o.price["currency_sign"]}</p>" +
                "<p>Stav: ${if (o.state == "payed") "zaplaceno" else "nezaplaceno"}</p>" +
                "<p><a href=\"/payment/return?id=${o.paymentId}\">Zpět do obchodu</a></p>")
        }
        r.on("GET", "/payment/return") { c -> html("GoPay", "<p>Platba ${c.query["id"].orEmpty()}</p>") }
    }
}
