@file:JvmName("FeedbackManagerKt")

package tj.somon.somontj.ui.personal.detail
