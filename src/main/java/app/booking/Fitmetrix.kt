package app.booking

/** The gym's Fitmetrix button on a class: none, or its label and the URL template it opens. */
sealed class Fitmetrix {
    object Disabled : Fitmetrix()
    /**
     * Only this case carries a label and URL; Disabled carries nothing.
     */
    data class Enabled(val buttonLabel: String, val urlTemplate: String) : Fitmetrix()
}
