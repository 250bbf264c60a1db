package tj.somon.somontj.presentation.my.advert.delete

/**
 * The first step of the hide/remove flow (the choice of the reason), as RemovePresenter's screen.
 */
interface RemoveView
