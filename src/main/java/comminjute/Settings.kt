package comminjute

/**
 * The servers that one environment points the app at. The maker's own addresses are hidden in the
 * app and are not part of this source, so the only environment is this machine: every base URL is
 * the server named by the system property [PROPERTY] (the replacement back end of `stubs/` sets it
 * when it starts), or [DEFAULT_SERVER] when it is unset.
 */
class Settings(private val server: String) {

    /**
     * Base URL of the named server config ("http_common", "http_business"), ending in "/". In this
     * environment every name points at the same server.
     */
    @Suppress("UNUSED_PARAMETER")
    fun baseUrl(name: String): String = if (server.endsWith("/")) server else "$server/"

    enum class Environment {
        LOCAL;

        /**
         * An unset or empty property falls back to DEFAULT_SERVER. The property is read on every
         * call, so a later change is picked up.
         */
        fun settings(): Settings = Settings(System.getProperty(PROPERTY).takeUnless { it.isNullOrEmpty() } ?: DEFAULT_SERVER)

        companion object {
            @JvmStatic
            fun current(): Environment = LOCAL
        }
    }

    companion object {
        const val PROPERTY = "qrwhiz.server"
        const val DEFAULT_SERVER = "http://127.0.0.1:8080/"

        @JvmStatic
        fun current(): Settings = Environment.current().settings()
    }
}
