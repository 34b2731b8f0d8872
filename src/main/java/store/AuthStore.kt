package store

/** The store of the browser sign-in's authorization state. */
class AuthStore
