package tj.somon.somontj.ui.listing;

import tj.somon.somontj.model.LiteAd;

/**
 * A list item that shows one advert; the preloading adapter asks it for the advert whose
 * thumbnail to fetch ahead.
 */
public interface AdViewModel {
    LiteAd getLiteAd();
}
