/*
 * Holds a star rating and feedback text, both kept as strings.
 */
package tj.somon.somontj.ui.personal.detail

data class FeedbackData(
    val countOfStars: String,
    val feedbackText: String
)
