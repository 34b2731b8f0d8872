package app.request

/** The body of a request for a user's e-mail verification link: the user and the site it is asked at. */
class UrlRequest(val userId: Long, val siteId: Long)
