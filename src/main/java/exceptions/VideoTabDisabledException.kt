package exceptions

/** The global settings turn the video tab off. */
class VideoTabDisabledException(message: String) : Exception(message)
