/*
 * Bundle keys for passing the advert, category and profile between fragments.
 */
@file:JvmName("DetailFragmentKt")

package tj.somon.somontj.ui.personal.detail

const val KEY_ADVERT = "tj.somon.somontj.advert"
const val KEY_CATEGORY = "tj.somon.somontj.category"
const val KEY_PROFILE = "tj.somon.somontj.getProfile"
