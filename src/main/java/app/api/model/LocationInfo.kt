package app.api.model

/**
 * The settings API's answer, wrapping [T].
 */
class LocationInfo<T>
