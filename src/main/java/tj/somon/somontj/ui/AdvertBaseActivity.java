package tj.somon.somontj.ui;

import android.os.Bundle;

import com.google.gson.Gson;

import javax.inject.Inject;

import io.reactivex.Single;
import io.reactivex.schedulers.Schedulers;

import okhttp3.ResponseBody;
import retrofit2.HttpException;

import tj.somon.somontj.AlertDialogFactory;
import tj.somon.somontj.Application;
import tj.somon.somontj.helper.ErrorHandling;
import tj.somon.somontj.model.AdItem;
import tj.somon.somontj.model.repository.CommonRepository;
import tj.somon.somontj.presentation.advertise.Advertise;
import tj.somon.somontj.realm.Advertises;

/**
 * Base for the screens about one advert, whose id comes in the intent extra
 * "tj.somon.somontj.EXTRA_AD_ITEM_ID".
 */
public class AdvertBaseActivity extends BaseActivity {

    private static final String EXTRA_AD_ITEM_ID = "tj.somon.somontj.EXTRA_AD_ITEM_ID";

    @Inject
    CommonRepository commonRepository;

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Typed as AdvertBaseActivity, so this fills the repository whatever the subclass is.
        Application.getInstance().getComponentHolder().getAppComponent().inject(this);
    }

    /**
     * -1 when the intent carries no advert id.
     */
    protected int getAdId() {
        return getIntent().getIntExtra(EXTRA_AD_ITEM_ID, -1);
    }

    /**
     * Loads the public advert and stores it locally; the result arrives on the io scheduler.
     */
    protected Single<AdItem> loadAd() {
        return commonRepository.getAdvertRx(getAdId())
                .subscribeOn(Schedulers.io())
                .map(ResponseBody::string)
                .map(Advertises::createOrUpdateAd);
    }

    /**
     * Loads the advert as its owner sees it; the result arrives on the io scheduler.
     */
    protected Single<Advertise> getAd() {
        return commonRepository.myAdvertiseRx(getAdId())
                .subscribeOn(Schedulers.io())
                .map(body -> new Gson().fromJson(body.string(), Advertise.class));
    }

    /** Logs a failed request; an HTTP error is also shown to the user. */
    protected void handleError(final Throwable throwable) {
        ErrorHandling.handleHttpError(throwable);
        if (throwable instanceof HttpException) {
            AlertDialogFactory.createDialog(this, ((HttpException) throwable).message(), getString(android.R.string.ok), null);
        }
    }
}
