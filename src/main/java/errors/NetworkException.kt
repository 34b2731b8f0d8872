package errors

class NetworkException(msg: String) : Exception(msg)
