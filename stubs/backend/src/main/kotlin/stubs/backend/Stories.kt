// Stand-in for the stories service the app's stories SDK reads (sdk.SdkSession's base URL points here): a widget's
// stories, its ads and the viewer's base template, from seed.json's "stories_widgets".
package stubs.backend

object Stories {
    private fun widget(c: Call) = st.list("stories_widgets")
        .firstOrNull { it.s("account_id") == c.params["accountId"] && it.s("id") == c.params["widgetId"] }
        ?: throw Http(404, "No such widget.")

    private fun storyJson(c: Call, s: Map<String, Any?>) = s + mapOf(
        "thumbnail" to c.abs(s.s("thumbnail")), "original_poster" to c.abs(s.s("original_poster")),
        "published_at" to ts(st.date(s["published_at"] ?: "-1d")), "updated_at" to st.date(s["updated_at"] ?: "-1d")!!.toInstant().toEpochMilli())

    fun routes(r: Router) {
        r.on("GET", "/stories/{accountId}/widget/{widgetId}/mobile") { c ->
            val w = widget(c)
            ok(mapOf("widget" to w - "stories" - "ads", "stories" to w["stories"].arr().filter { it.b("published") != false }.map { storyJson(c, it) }))
        }
        r.on("GET", "/stories/{accountId}/widget/{widgetId}/ads/mobile") { c ->
            ok(mapOf("stories" to widget(c)["ads"].arr().map { storyJson(c, it) }))
        }
        r.on("GET", "/stories/{accountId}/base-template/mobile") { ok(mapOf("html" to st.seed["stories_base_template"])) }
    }
}
