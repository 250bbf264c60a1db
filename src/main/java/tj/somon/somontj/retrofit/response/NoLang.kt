package tj.somon.somontj.retrofit.response

/**
 * Stands for "no language known": used when the settings list no language at all. Its empty key
 * leaves the stored language empty, so the choice is made again with the next settings.
 */
@JvmField
val NO_LANG: Lang = Lang(key = "", prefix = "", name = "", icon = "", default = false)
