package request

/**
 * Body of the request that signs a visit in to its class.
 */
class SignInVisitRequest
