package sdk

/**
 * Region of the stories service a session talks to; apiUrl is the base of its API requests.
 */
enum class Environment(val apiUrl: String) {
    EU("https://api.storifyme.com/"),
    US("https://api.us.storifyme.com/"),
    DEV("https://api.dev.storifyme.com/"),
}
