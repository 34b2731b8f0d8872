package datasource

/** The splash screen's own data (none is read yet). */
class SplashDataSource
