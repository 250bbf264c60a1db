package tj.somon.somontj.presentation.main

import moxy.viewstate.MvpViewState

/**
 * MainView declares no commands, so this state only tracks the attached views.
 */
class `MainView$$State` : MvpViewState<MainView>(), MainView
