package tj.somon.somontj.ui.base;

/**
 * Constant order fixes ordinal() and values() order, so append new states rather than reorder
 * them.
 */
public enum ModelState {
    /**
     * Набор состояний вью-модели
     **/
    STARTED,                       // просто создана (состояние покоя)
    NETWORK_LOADING_STARTED,       // началась загрузка из сети
    NETWORK_LOADING_ENDED,         // сеть отдала данные
    NETWORK_ERROR,                 // произошла ошибка загрузки данных
    ALL_LOADED_MAIN,               // загрузка из ленты завершена
    ALL_LOADED_ADDITIONAL          // загрузка дополнительно завершена
}
