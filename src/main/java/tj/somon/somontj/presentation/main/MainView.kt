package tj.somon.somontj.presentation.main

import moxy.MvpView

/**
 * The main screen's view; MainPresenter only refreshes shared data for it.
 */
interface MainView : MvpView
