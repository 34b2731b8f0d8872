/*
 * A closed set of three singleton states with no data, which a when expression can cover
 * exhaustively.
 */
package app.model

sealed class ChoiceState {
    object ChoiceNone : ChoiceState()
    object ChoiceOne : ChoiceState()
    object ChoiceMany : ChoiceState()
}
