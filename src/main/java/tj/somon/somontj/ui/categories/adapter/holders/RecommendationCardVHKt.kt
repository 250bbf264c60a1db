/*
 * Constants for recommendation cards: a maximum number of title lines and a dimension-ratio string
 * for the preview.
 */
package tj.somon.somontj.ui.categories.adapter.holders

private const val RECOMMENDATION_TITLE_MAX_LINES = 2

private const val RECOMMENDATION_PREVIEW_RATION = "H,1:0.68"
