/*
 * Three version states, declared in order active, deprecated, obsolete.
 */
package app.model

enum class VersionState {
    VERSION_ACTIVE,
    VERSION_DEPRECATED,
    VERSION_OBSOLETE
}
