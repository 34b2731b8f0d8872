package model

/**
 * A page of [T] items as the member API returns it.
 */
class ApiResponse<T>
