package store

/** The store of the browser sign-in's authorization state (no member is read yet). */
class AuthStore
