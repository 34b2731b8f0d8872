package config

/** The identity server's endpoints for the browser sign-in. */
class AuthConfig
