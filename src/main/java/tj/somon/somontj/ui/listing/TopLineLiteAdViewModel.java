/*
 * Wraps one LiteAd as an item in a FastAdapter-driven RecyclerView list. The chained with* setters
 * store the ad, time zone and UI callback, and bindView passes all three to the holder's TopAdView
 * each time a row shows this item; unbindView then calls the view's unBindView. The list
 * identifier is taken from the ad's internal key, while getLayoutRes and getType tell the adapter
 * which layout to inflate and how to tell this item kind apart from others.
 */
package tj.somon.somontj.ui.listing;

import android.view.View;
import android.widget.CheckBox;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.mikepenz.fastadapter.items.AbstractItem;

import java.util.List;

import tj.somon.somontj.R;
import tj.somon.somontj.model.LiteAd;
import tj.somon.somontj.view.TopAdView;

public class TopLineLiteAdViewModel extends AbstractItem<TopLineLiteAdViewModel, TopLineLiteAdViewModel.ViewHolder> implements AdViewModel {

    private ListingUICallback listingUICallback;
    private String timeZone;

    /**
     * Non-static inner class, so each holder keeps a reference to the item that created it; its
     * fields are filled by ButterKnife.bind in the constructor.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.top_view) TopAdView topAdView;

        ViewHolder(final View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        public CheckBox getFavoriteCheckBox() {
            return topAdView.getFavoriteCheckBox();
        }
    }

    protected LiteAd liteAd;

    /**
     * Leaves liteAd null, so withLiteAd must run before the adapter asks for the identifier, or
     * getIdentifier throws a NullPointerException.
     */
    public TopLineLiteAdViewModel() {
    }

    public TopLineLiteAdViewModel(final LiteAd aLiteAd) {
        liteAd = aLiteAd;
    }

    @Override
    public long getIdentifier() {
        // The key's 32-bit hash is widened to long, so two keys with equal hashes get the same
        // identifier.
        return liteAd.getInternalKey().hashCode();
    }

    @Override
    public void bindView(final ViewHolder holder, final List<Object> payloads) {
        super.bindView(holder, payloads);
        // The time zone is passed as stored; it stays null unless withTimeZone was called.
        holder.topAdView.bind(liteAd, timeZone);
        holder.topAdView.setListingUICallback(listingUICallback);
    }

    @Override
    public void unbindView(final ViewHolder holder) {
        super.unbindView(holder);
        holder.topAdView.unBindView();
    }

    @Override
    public TopLineLiteAdViewModel.ViewHolder getViewHolder(final View v) {
        return new TopLineLiteAdViewModel.ViewHolder(v);
    }

    public TopLineLiteAdViewModel withTimeZone(final String aTimeZone) {
        this.timeZone = aTimeZone;
        return this;
    }

    public TopLineLiteAdViewModel withLiteAd(final LiteAd aLiteAd) {
        liteAd = aLiteAd;
        return this;
    }

    @Override
    public LiteAd getLiteAd() {
        return liteAd;
    }

    /**
     * Returns the AdViewModel interface rather than this class, so chaining another with* call
     * after it needs a cast.
     */
    public AdViewModel withListingUICallBack(final ListingUICallback aListingUICallback) {
        this.listingUICallback = aListingUICallback;
        return this;
    }

    @Override
    public int getLayoutRes() {
        return R.layout.layout_top_ad_redesign_item;
    }

    @Override
    public int getType() {
        return R.id.list_top_ad_item_id;
    }
}
