/*
 * Shared mutable string map in which the purchase reporters look up event-name keys.
 */
package evberio

object RemoteConfig {
    var values: MutableMap<String, String> = mutableMapOf()
}
