package tj.somon.somontj.ui.personal.deactivateadvert

/**
 * Thrown when the server answers a saved survey step with no next step: the survey is over and the
 * screen shows its closing message.
 */
class FinalSurveyStepException : Exception("The survey has no further step")
