package appconfig

/** The values the app is built with: [version] is the id of the gym owner (brand) the app is made for. */
object VersionProvider {
    fun version(): String = "15279"
}
