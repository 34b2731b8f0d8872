package logging

/**
 * How much the app's dependency graph logs, from everything ([DEBUG]) to nothing ([NONE]).
 */
enum class LogLevel {
    DEBUG,
    INFO,
    WARNING,
    ERROR,
    NONE,
}
