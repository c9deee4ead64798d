package quataza

/**
 * The logo of a price tile's store that has no icon of its own: the site icon of the store's site,
 * keyed by its lowercased name (e.g. "walmart" -> https://www.walmart.com/favicon.ico).
 */
object ShopLogos {
    fun logoUrl(name: String): String = "https://www.${name.replace(" ", "")}.com/favicon.ico"
}
