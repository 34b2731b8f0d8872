/*
 * Either a disabled marker, or a button label with a URL template.
 */
package app.model

sealed class FitmetrixInfo {
    object FmxDisabled : FitmetrixInfo()
    data class FmxEnabled(val buttonLabel: String, val urlTemplate: String) : FitmetrixInfo()
}
