// Stand-in for the app's own backend: leaflets, the app config and the products feed (all read from seed.json).
package stubs.backend

import java.util.Locale

object Catalogue {
    private const val PER_PAGE = 10

    private fun campaign(c: Call) = st.list("leaflet_campaigns", c.country())
        .firstOrNull { it.l("id") == c.params.getValue("LeafletsCampaignId").toLongOrNull() } ?: throw Http(404, "No such leaflet campaign.")

    private fun shown(l: Map<String, Any?>) = now().let { t -> !st.date(l["show_from"])!!.isAfter(t) && st.date(l["valid_till"])!!.isAfter(t) }

    private fun leafletJson(c: Call, l: Map<String, Any?>) = mapOf(
        "id" to l.l("id"), "page_count" to l.l("page_count"), "leaflet_name" to l.s("leaflet_name"), "order" to l.l("order"),
        "image_url" to c.abs("/img/leaflet-${l.l("id")}-1.png"), "image_url_big" to c.abs("/img/leaflet-${l.l("id")}-1-big.png"),
        "show_from" to ts(st.date(l["show_from"])), "valid_from" to ts(st.date(l["valid_from"])), "valid_till" to ts(st.date(l["valid_till"])),
        "regions" to l["regions"].arr().map { mapOf("region_id" to it.l("region_id"), "region_name" to it.s("region_name"), "region_cities" to it["region_cities"]) })

    // ---- products feed: /products/{country}; no query = categories, cat = subcategories, cat + page = products
    private fun money(country: String, amount: Double) =
        String.format(Locale.forLanguageTag(country), "%.2f %s", amount, Promotions.currency(country).second)

    private fun plural(n: Int, one: String, few: String, many: String) = "$n " + when (n) { 1 -> one; in 2..4 -> few; else -> many }

    private fun allProducts(cat: Map<String, Any?>): List<Map<String, Any?>> = cat["products"].arr() + cat["children"].arr().flatMap(::allProducts)

    private fun findCategory(cats: List<Map<String, Any?>>, id: String?): Map<String, Any?>? =
        cats.firstOrNull { it.s("id") == id } ?: cats.firstNotNullOfOrNull { findCategory(it["children"].arr(), id) }

    private fun offers(p: Map<String, Any?>, sellers: Set<Long>) = p["offers"].arr().filter { sellers.isEmpty() || it.l("seller") in sellers }

    private fun sellerItems(c: Call, ids: Collection<Long>) = ids.distinct().mapNotNull { st.seller(it) }.map {
        mapOf("seller_id" to it.s("id"), "seller_name" to it.s("name"), "seller_logo" to c.abs(it.s("logo")))
    }

    private fun filterSellers(c: Call, products: List<Map<String, Any?>>, chosen: Set<Long>) =
        sellerItems(c, products.flatMap { p -> p["offers"].arr().mapNotNull { it.l("seller") } }).map {
            it + mapOf("seller_id" to it.s("seller_id")!!.toLong(), "filtered" to if (it.s("seller_id")!!.toLong() in chosen) 1 else 0)
        }

    private fun products(c: Call): Reply {
        c.guest()
        val country = c.country()
        val tops = st.list("product_categories", country)
        val q = c.query
        val chosen = q["seller"].orEmpty().split(',').mapNotNull { it.trim().toLongOrNull() }.toSet()
        if (q["cat"] == null) return ok(tops.map {
            mapOf("name" to it.s("name"), "img" to c.abs(it.s("img")), "pointto" to pointTo(it), "datasrc" to "?cat=${it.s("id")}")
        })
        val cat = findCategory(tops, q["cat"]) ?: throw Http(404, "No such category.")
        val all = allProducts(cat)
        if (q["page"] == null) return ok(mapOf("filterseller" to filterSellers(c, all, chosen), "response" to cat["children"].arr().map { sub ->
            val items = allProducts(sub).filter { offers(it, chosen).isNotEmpty() }
            val prices = items.flatMap { offers(it, chosen) }.mapNotNull { (it["price"] as? Number)?.toDouble() }
            val sellers = items.flatMap { offers(it, chosen) }.mapNotNull { it.l("seller") }.distinct()
            mapOf("name" to sub.s("name"), "img" to c.abs(sub.s("img")), "pointto" to pointTo(sub), "datasrc" to "?cat=${sub.s("id")}",
                "productscount" to items.size,
                "productsstring" to plural(items.size, "produkt", "produkty", if (country == "sk") "produktov" else "produktů"),
                "pricefrom" to (prices.minOrNull()?.let { money(country, it) } ?: ""), "sellercnt" to sellers.size,
                "seller" to sellerItems(c, sellers))
        }))
        val page = q["page"]!!.toIntOrNull()?.takeIf { it >= 1 } ?: throw Http(422, "The page must be at least 1.")
        val items = all.filter { offers(it, chosen).isNotEmpty() }
        return ok(mapOf("ctn" to items.size, "perpage" to PER_PAGE, "page" to page,
            "maxpage" to maxOf(1, (items.size + PER_PAGE - 1) / PER_PAGE), "filterseller" to filterSellers(c, all, chosen),
            "products" to items.drop((page - 1) * PER_PAGE).take(PER_PAGE).map { p ->
                val o = offers(p, chosen)
                val days = o.mapNotNull { it.l("days") }.minOrNull()?.toInt() ?: 0
                mapOf("name" to p.s("name"), "img" to c.abs(p.s("img")),
                    "pricefrom" to money(country, o.mapNotNull { (it["price"] as? Number)?.toDouble() }.min()), "daysleft" to days,
                    "daysleftstr" to if (country == "sk") plural(days, "deň", "dni", "dní") else plural(days, "den", "dny", "dní"),
                    "maxprecentualdiscopunt" to (o.mapNotNull { it.l("discount") }.maxOrNull() ?: 0L),
                    "url" to c.abs("/product/${p.s("id")}"), "seller" to sellerItems(c, o.mapNotNull { it.l("seller") }))
            }))
    }

    private fun pointTo(cat: Map<String, Any?>) = if (cat["children"].arr().isNotEmpty()) "categories" else "products"

    fun routes(r: Router) {
        r.on("GET", "/apps/config.json") { ok(st.seed["app_config"]) }
        r.on("GET", "/api/{country}/leaflets-campaigns") { c ->
            c.guest()
            cached(c, mapOf("data" to st.list("leaflet_campaigns", c.country()).map { k ->
                mapOf("id" to k.l("id"), "order" to k.l("order"), "category" to k["category"], "seller_id" to k.l("seller_id"),
                    "seller" to st.sellerJson(c, k.l("seller_id")), "created_at" to ts(st.date(k["created_at"] ?: "-90d")),
                    "updated_at" to ts(st.date(k["updated_at"] ?: "-1d")), "leaflets_count" to k["leaflets"].arr().count(::shown),
                    "link" to k.s("link"), "show_link" to (k.b("show_link") ?: false), "region_filter" to (k.b("region_filter") ?: false))
            }))
        }
        r.on("GET", "/api/{country}/leaflets-campaign/{LeafletsCampaignId}/leaflets") { c ->
            c.guest()
            cached(c, mapOf("data" to campaign(c)["leaflets"].arr().filter(::shown).map { leafletJson(c, it) }))
        }
        r.on("GET", "/api/{country}/leaflets-campaign/{LeafletsCampaignId}/leaflet/{leafletId}/pages") { c ->
            c.guest()
            val l = campaign(c)["leaflets"].arr().firstOrNull { it.l("id") == c.params.getValue("leafletId").toLongOrNull() && shown(it) }
                ?: throw Http(404, "No such leaflet.")
            val id = l.l("id")!!
            cached(c, mapOf("data" to (1..l.l("page_count")!!.toInt()).map { n ->
                mapOf("id" to id * 100 + n, "image_url" to c.abs("/img/leaflet-$id-$n.png"), "image_url_big" to c.abs("/img/leaflet-$id-$n-big.png"),
                    "link" to l["links"].obj().s(n.toString()), "page_number" to n)
            }))
        }
        r.on("GET", "/products/{country}", ::products)
        r.on("GET", "/product/{id}") { c ->
            val p = COUNTRIES.flatMap { st.list("product_categories", it) }.flatMap(::allProducts).firstOrNull { it.s("id") == c.params["id"] }
                ?: throw Http(404, "No such product.")
            html(p.s("name").orEmpty(), p["offers"].arr().joinToString("") { "<p>${st.seller(it.l("seller"))?.s("name")}: ${it["price"]}</p>" })
        }
    }
}
