/*
 * Two-state flag choosing whether something is shown or hidden.
 */
package app.model

enum class Visibility {
    SHOW,
    HIDE
}
