/*
 * Static setters that write a presenter or a router straight into AdFeatureFragment's
 * package-private fields, one field per method, with no checks on either value.
 */
package tj.somon.somontj.ui.createad;

import ru.terrakok.cicerone.Router;

import tj.somon.somontj.presentation.my.advert.create.contracts.AdFeatureContract;

public final class AdFeatureFragment_MembersInjector {
    public static void injectPresenter(AdFeatureFragment instance,
                                       AdFeatureContract.Presenter presenter) {
        instance.presenter = presenter;
    }

    public static void injectRouter(AdFeatureFragment instance,
                                    Router router) {
        instance.router = router;
    }
}
