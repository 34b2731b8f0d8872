package params

/** The member's payment methods at the site [locationId], loaded anew when [invalidateCache]. */
data class PaymentMethodsParams(val locationId: Long, val invalidateCache: Boolean)
