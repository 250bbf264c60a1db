/*
 * Static setters that write a presenter or a router straight into AdDescriptionFragment's
 * package-private fields, one field per method, with no checks on the values.
 */
package tj.somon.somontj.ui.createad;

import ru.terrakok.cicerone.Router;

import tj.somon.somontj.presentation.my.advert.create.contracts.AdDescriptionContract;

public final class AdDescriptionFragment_MembersInjector{
    public static void injectPresenter(AdDescriptionFragment instance,
                                       AdDescriptionContract.Presenter presenter) {
        instance.presenter = presenter;
    }

    public static void injectRouter(AdDescriptionFragment instance, Router router) {
        instance.router = router;
    }
}
