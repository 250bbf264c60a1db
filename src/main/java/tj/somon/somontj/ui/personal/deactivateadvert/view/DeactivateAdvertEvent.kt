package tj.somon.somontj.ui.personal.deactivateadvert.view

/**
 * What the deactivate sheets ask of their view models.
 */
sealed class DeactivateAdvertEvent {

    /** Build the list of reasons (the sheet has just been shown). */
    object ShowContent : DeactivateAdvertEvent()
}
