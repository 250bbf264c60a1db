package tj.somon.somontj.ui.base;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.List;

import io.realm.OrderedCollectionChangeSet;

import tj.somon.somontj.model.LiteAd;

/**
 * One update of an advert list: the current adverts and, when the update came from a Realm change
 * listener, the ranges that were deleted, inserted and changed. Null ranges mean the whole list
 * changed.
 */
public class AdChanges {
    @NonNull
    public List<LiteAd> mAds = new ArrayList<>();

    public OrderedCollectionChangeSet.Range[] deletionRanges;

    public OrderedCollectionChangeSet.Range[] insertionRanges;

    public OrderedCollectionChangeSet.Range[] changeRanges;
}
