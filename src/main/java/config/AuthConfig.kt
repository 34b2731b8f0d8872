package config

/** The identity server's endpoints for the browser sign-in (no member is read yet). */
class AuthConfig
