package ui

/** The state of a row's action button (an upcoming visit's primary and secondary actions). */
class ActionButtonState
