/*
 * Holds a login type with an optional email, compared by value on both fields.
 */
package cz.welnorex.portmonka.data.user

class LastLogin(val type: LoginType, val email: String?) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is LastLogin) return false

        if (type != other.type) return false
        if (email != other.email) return false

        return true
    }

    override fun hashCode(): Int {
        var result = type.hashCode()
        // A null email adds 0, so equal objects keep equal hashes.
        result = 31 * result + (email?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "LastLoginType(type=$type, email=$email)"
    }
}
