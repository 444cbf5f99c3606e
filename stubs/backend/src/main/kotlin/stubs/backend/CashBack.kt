// Stand-in for the cash-back ("Vratne penize") backend the app's cash-back screens call (vratnepenize.net.VratnePenizeApi,
// store.StoreApi), under /vratnepenize: accounts, their balance from their transactions, cash-back requests and the
// partner stores and categories of seed.json's "cashback".
package stubs.backend

import java.time.format.DateTimeFormatter

class CashBackAccount(val id: Int, val email: String, var passwordHash: String) {
    val transactions = mutableListOf<MutableMap<String, Any?>>()
    /** The bank account of the last cash-back request ("number/bank code"). */
    var bankAc: String? = null
}

object CashBack {
    private const val MIN_REQUEST = 100.0
    private val EMAIL = Regex("^[^@\\s]+@[^@\\s]+\\.[^@\\s]+$")
    private val BANK_ACCOUNT = Regex("^(\\d{1,6}-)?\\d{2,10}/\\d{4}$")

    /** The cash-back backend's error body: {"error": ...} as the app's ApiErrorResponse reads it. */
    private fun error(status: Int, error: String) = ok(mapOf("error" to error), status)

    private fun form(c: Call): Map<String, String> = parseQuery(String(c.body, Charsets.UTF_8))

    private fun account(c: Call): CashBackAccount? = c.params.getValue("userId").toIntOrNull()?.let { st.cashBack[it] }

    fun seed(s: State) {
        for (a in s.seed["cashback"].obj()["accounts"].arr()) {
            val account = add(s, a.s("email")!!, a.s("password")!!).apply { bankAc = a.s("bank_ac") }
            for (t in a["transactions"].arr()) transaction(s, account, t.s("amount")!!.toDouble(), t.s("payment_type")!!, t.s("status")!!, t["created"])
        }
    }

    private fun add(s: State, email: String, password: String) =
        CashBackAccount(s.cashBack.size + 1, email, Accounts.hash(password)).also { s.cashBack[it.id] = it }

    private fun transaction(s: State, a: CashBackAccount, amount: Double, type: String, status: String, created: Any?) {
        val date = s.date(created ?: "0d")!!.toLocalDateTime().format(DateTimeFormatter.ISO_LOCAL_DATE_TIME)
        a.transactions += mutableMapOf("transaction_id" to a.id * 1000 + a.transactions.size + 1, "user_id" to a.id, "amount" to amount,
            "transaction_amount" to amount, "payment_type" to type, "status" to status, "retailer_id" to null, "network_id" to null,
            "trans_ordernum" to null, "created" to mapOf("date" to date, "timezone" to ZONE.id, "timezone_type" to 3))
    }

    /** Approved: confirmed earnings less every request; waiting: earnings not yet confirmed; withdrawn: requests paid out. */
    private fun balance(a: CashBackAccount): Map<String, Double> {
        fun sum(filter: (Map<String, Any?>) -> Boolean) = a.transactions.filter(filter).sumOf { it["amount"] as Double }
        val withdraw = { t: Map<String, Any?> -> t["payment_type"] == "Withdraw" }
        return mapOf("approved" to sum { !withdraw(it) && it["status"] == "confirmed" } - sum(withdraw),
            "waiting" to sum { !withdraw(it) && it["status"] == "pending" }, "withdrawn" to sum { withdraw(it) && it["status"] == "paid2" })
    }

    private fun stores(c: Call, fallback: Boolean) = st.seed["cashback"].obj()["stores"].arr()
        .filter { (it["fallback"] == true) == fallback }.map { it - "fallback" + ("logo" to c.abs(it.s("logo"))) }

    fun routes(r: Router) {
        r.on("POST", "/vratnepenize/login") { c ->
            val f = form(c)
            val a = st.cashBack.values.firstOrNull { it.email.equals(f["email"], true) } ?: return@on error(404, "userNotFound")
            if (a.passwordHash != Accounts.hash(f["password"].orEmpty())) return@on error(401, "incorrectPassword")
            ok(mapOf("userId" to a.id))
        }
        r.on("POST", "/vratnepenize/registration") { c ->
            val b = c.json()
            val email = b.s("email")?.takeIf { EMAIL.matches(it) }
            val password = b.s("password")?.takeIf { it.isNotBlank() }
            if (email == null || password == null) return@on ok(mapOf("errors" to listOf("Missing required parameters")), 422)
            if (st.cashBack.values.any { it.email.equals(email, true) }) return@on ok(mapOf("errors" to listOf("Username (email) already used")), 422)
            add(st, email, password)
            ok(mapOf("user" to "added"))
        }
        r.on("POST", "/vratnepenize/reset-password") { c ->
            val a = st.cashBack.values.firstOrNull { it.email.equals(form(c)["email"], true) } ?: return@on error(404, "User not found")
            ok(mapOf("mail" to a.email, "username" to a.email, "password" to null))
        }
        r.on("GET", "/vratnepenize/user/{userId}") { c ->
            val a = account(c) ?: return@on error(401, "")
            ok(mapOf("user_id" to a.id, "email" to a.email, "username" to a.email, "bank_ac" to a.bankAc))
        }
        r.on("GET", "/vratnepenize/user/{userId}/balance") { c -> ok(balance(account(c) ?: return@on error(401, ""))) }
        // oldest first: the app shows them newest first
        r.on("GET", "/vratnepenize/user/{userId}/transactions") { c -> ok((account(c) ?: return@on error(401, "")).transactions) }
        r.on("POST", "/vratnepenize/user/{userId}/cashback") { c ->
            val a = account(c) ?: return@on error(401, "")
            val f = form(c)
            val amount = f["amount"]?.replace(',', '.')?.toDoubleOrNull()?.takeIf { it > 0 } ?: return@on error(422, "Incorrect amount")
            val bankAccount = f["bank_account"]?.takeIf { BANK_ACCOUNT.matches(it) } ?: return@on error(422, "Incorrect bank account")
            if (amount < MIN_REQUEST) return@on error(422, "Deficient amount requested")
            if (amount > balance(a).getValue("approved")) return@on error(422, "Insufficient balance")
            transaction(st, a, amount, "Withdraw", "pending", null)
            a.bankAc = bankAccount
            ok(mapOf("id" to a.transactions.last()["transaction_id"], "amount" to amount, "bankAccount" to bankAccount,
                "userBalance" to balance(a).getValue("approved")))
        }
        r.on("GET", "/vratnepenize/stores") { c -> ok(stores(c, false)) }
        r.on("GET", "/vratnepenize/stores/fallback") { c -> ok(stores(c, true)) }
        r.on("GET", "/vratnepenize/categories") { ok(st.seed["cashback"].obj()["categories"]) }
    }
}
