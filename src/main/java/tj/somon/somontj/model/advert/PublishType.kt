package tj.somon.somontj.model.advert

/**
 * The kinds of block the "publish your ad" screen can show, by the server's "type" key.
 */
enum class PublishType(val key: String) {
    /** Paid publication of the ad. */
    ADD("add"),
    TOP("top"),
    PREMIUM("premium"),
    /** The ad is published already; nothing changes. */
    NO_CHANGE("no_change"),
    /** Publication is free. */
    FREE("free"),
    UNKNOWN("");

    companion object {
        /** Unknown keys give UNKNOWN. */
        @JvmStatic
        fun of(key: String?): PublishType = values().firstOrNull { it.key == key } ?: UNKNOWN
    }
}
