package util

/** The name with each run of blanks in it turned into one hyphen ("Mary Ann" → "Mary-Ann"). */
fun String.nameWithHyphens(): String = trim().replace(Regex("\\s+"), "-")
