package mimicker

import okhttp3.ConnectionPool
import okhttp3.Dispatcher
import okhttp3.OkHttpClient

/**
 * Kept at file level, so every builder that calls installClient gets the same pool and dispatcher
 * instances.
 */
private val sharedPool = ConnectionPool()
private val sharedDispatcher = Dispatcher()

/** Lets every client of the network layer share one connection pool and one dispatcher. */
fun OkHttpClient.Builder.installClient(): OkHttpClient.Builder =
    connectionPool(sharedPool).dispatcher(sharedDispatcher)
