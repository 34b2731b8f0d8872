package api.error

/** Who a SyreNix reservation is made for. */
enum class ClientType {
    /**
     * The only value, so every reservation typed by this is for a member.
     */
    MEMBER
}
