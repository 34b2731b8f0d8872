package config

/** How the app marks a substitute teacher: the [label] beside the name, and whether the name [showInRed]. */
data class SubstituteData(val showInRed: Boolean, val label: String)
