/*
 * Static setters that write a presenter or a router straight into AdCategoryFragment's
 * package-private fields, one field per method, with no checks on the values.
 */
package tj.somon.somontj.ui.createad;

import ru.terrakok.cicerone.Router;

import tj.somon.somontj.presentation.my.advert.create.contracts.AdCategoryContract;

public final class AdCategoryFragment_MembersInjector{
    public static void injectPresenter(AdCategoryFragment instance,
                                       AdCategoryContract.Presenter presenter) {
        instance.presenter = presenter;
    }

    public static void injectRouter(AdCategoryFragment instance, Router router) {
        instance.router = router;
    }
}
