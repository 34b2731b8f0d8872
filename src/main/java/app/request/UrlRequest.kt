package app.request

/** The body of a request for a user's e-mail verification link (no field is set by the app yet). */
class UrlRequest
