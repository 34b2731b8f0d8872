package auth

/** Holds the app's token. */
class AppTokenHolder
