/*
 * Runs the photo step of an advert draft. Picked or camera images are copied to temp files and
 * downscaled, then stored as Realm AdImage records tied to the draft id and mirrored in the images
 * list that the view shows. The list and the stored records are matched by timestamp, and every
 * add, remove or move rewrites localOrder so both keep the same sequence. On the next action, only
 * records not yet uploaded are sent, one at a time. Each returned id is written back to its record
 * and to the draft, the draft is validated, and the next screen depends on edit mode, the type's
 * slug and whether the flow started from all categories. The camera file path survives state saves
 * so the camera result can still be found after the view is recreated.
 */
package tj.somon.somontj.presentation.my.advert.create.presenter;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.util.Pair;

import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.Observable;
import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import io.realm.RealmQuery;
import io.realm.RealmResults;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import timber.log.Timber;

import tj.somon.somontj.domain.advert.interactor.AdvertInteractor;
import tj.somon.somontj.domain.profile.ProfileInteractor;
import tj.somon.somontj.model.AdImage;
import tj.somon.somontj.model.advert.Slug;
import tj.somon.somontj.model.interactor.category.CategoryInteractor;
import tj.somon.somontj.model.system.SchedulersProvider;
import tj.somon.somontj.presentation.my.advert.create.contracts.AdAddPhotoContract;
import tj.somon.somontj.retrofit.ApiService;
import tj.somon.somontj.retrofit.RetrofitApiClient;
import tj.somon.somontj.retrofit.response.UploadedImage;
import tj.somon.somontj.utils.AppSettings;
import tj.somon.somontj.utils.FileUtil;
import tj.somon.somontj.utils.Networks;

public class AdAddPhotoPresenter extends BaseAdPresenter<AdAddPhotoContract.View>
        implements AdAddPhotoContract.Presenter {

    /**
     * Images in display order. onAttach and itemMoved replace the whole list; the other methods
     * change it in place and keep each item's localOrder equal to its index. It holds detached
     * copies from getImages as well as the managed objects returned when new images are stored.
     */
    private volatile List<AdImage> images = new ArrayList<>();
    private RxPermissions rxPermissions;
    /**
     * File the camera writes to. It is set by savePhotoPath and kept in the instance state so
     * retrievedCameraResult can still read it after the view is recreated.
     */
    private String currentPhotoPath;
    /**
     * Image being cropped. It is set in onPhotoClicked and cleared once the crop result has been
     * matched to a list item.
     */
    private AdImage selectedImage;
    private AdvertInteractor adInteractor;
    private boolean isFromAllCategories;

    public AdAddPhotoPresenter(AdAddPhotoContract.View view,
                               AdvertInteractor adInteractor,
                               ProfileInteractor profileInteractor,
                               CategoryInteractor categoryInteractor,
                               SchedulersProvider schedulers) {
        super(view, profileInteractor, categoryInteractor, schedulers);
        this.adInteractor = adInteractor;
    }

    @Override
    public void setIsFromAllCategories(boolean isFromAllCategories) {
        this.isFromAllCategories = isFromAllCategories;
    }

    @Override
    public void onAttach() {
        super.onAttach();
        // Loads every image of the draft, uploaded or not, ordered by localOrder.
        images = getImages(true);
        getView().bindImages(images);
        // The add block stays visible only while there are fewer than 8 images, so with 7 it shows
        // and with 8 it hides.
        getView().showAddPhotoBlock(images.size() < 8);
        getView().changeBtnTitle(!images.isEmpty());
    }

    @Override
    public void bindRxPermission(Activity activity) {
        rxPermissions = new RxPermissions(activity);
    }

    @Override
    public void addLocalImages(Context context, List<Uri> uriList) {
        // The draft id is read once here, before the work moves off this thread, and is passed to
        // the file step.
        int advertId = draftItem.getId();
        // Copying and downscaling run on the computation scheduler, while the Realm writes and
        // list changes run on the ui scheduler.
        addToDisposable(Observable.just(uriList)
                .subscribeOn(getSchedulers().computation())
                .flatMapIterable(uris -> uris)
                .flatMap(uri -> createTempFileSingle(context, uri, advertId).toObservable())
                .observeOn(getSchedulers().ui())
                .map(path -> {
                    realm.beginTransaction();
                    AdImage adImage = new AdImage(path,
                            true,
                            draftItem.getId());
                    adImage.setUploaded(false);
                    adImage.setImageId(-1);
                    adImage.setTimestamp(System.currentTimeMillis());
                    // localOrder is the list size before the add, so with 3 images present the new
                    // one gets 3 and lands at the end.
                    adImage.setLocalOrder(images.size());
                    AdImage storedImage = realm.copyToRealm(adImage);
                    realm.commitTransaction();
                    return storedImage;
                })
                .map(image -> {
                    images.add(image);
                    return image;
                })
                .toList()
                .subscribe(adImages -> {
                    getView().bindImages(images);
                    getView().changeBtnTitle(!images.isEmpty());
                    getView().showAddPhotoBlock(images.size() < 8);
                }, throwable -> {
                    Timber.e(throwable);
                    getView().bindImages(images);
                    getView().changeBtnTitle(!images.isEmpty());
                    getView().showAddPhotoBlock(images.size() < 8);
                    processError(throwable);
                }));
    }

    /**
     * Single-image variant used for the camera result. The view is updated inside the open
     * transaction, which commits afterwards.
     */
    private void addLocalImage(Context context, Uri uri) {
        addToDisposable(createTempFileSingle(context, uri, draftItem.getId())
                .subscribeOn(getSchedulers().computation())
                .observeOn(getSchedulers().ui())
                .subscribe(path -> {
                    realm.beginTransaction();
                    AdImage adImage = new AdImage(path,
                            true,
                            draftItem.getId());
                    adImage.setUploaded(false);
                    adImage.setImageId(-1);
                    adImage.setTimestamp(System.currentTimeMillis());
                    adImage.setLocalOrder(images.size());
                    images.add(realm.copyToRealm(adImage));
                    getView().bindImages(images);
                    getView().changeBtnTitle(!images.isEmpty());
                    getView().showAddPhotoBlock(images.size() < 8);
                    realm.commitTransaction();
                }, throwable -> {
                    Timber.e(throwable);
                    processError(throwable);
                }));
    }


    /**
     * Nothing runs until subscription: the copy and re-encode happen inside map on the
     * subscriber's scheduler, and the result is the path of the rewritten temp copy.
     */
    private Single<String> createTempFileSingle(Context context, Uri uri, int advertId) {
        return Single.just(advertId)
                .map(integer -> {
                    File file = FileUtil.createTmpFile(context, advertId, ".jpeg");
                    String path = tj.somon.somontj.utils.FileUtil.copy(context, uri, file);
                    // Re-encode the copy with a sample size that brings the longer side near 1200 px
                    BitmapFactory.Options options = new BitmapFactory.Options();
                    // The first decode reads only the dimensions and allocates no pixels.
                    options.inJustDecodeBounds = true;
                    BitmapFactory.decodeFile(path, options);
                    int scale;
                    if (options.outHeight > options.outWidth) {
                        // Uses integer division on the longer side: 4000x3000 gives 3, while
                        // 1000x800 gives 0, which the next check raises to 1.
                        scale = options.outHeight / 1200;
                    } else {
                        scale = options.outWidth / 1200;
                    }

                    if (scale < 1) {
                        scale = 1;
                    }

                    // BitmapFactory rounds inSampleSize down to a power of two, so a scale of 3
                    // decodes at half size, giving 2000x1500.
                    options.inSampleSize = scale;
                    options.inJustDecodeBounds = false;

                    if (path != null) {
                        // The bitmap has to be decoded before the stream below opens the same
                        // path, because opening it truncates the file.
                        Bitmap bimage = BitmapFactory.decodeFile(path, options);
                        FileOutputStream fout = new FileOutputStream(path);
                        try {
                            bimage.compress(Bitmap.CompressFormat.JPEG, 100, fout);
                        } finally {
                            fout.close();
                        }
                    }
                    return path;
                });
    }


    @Override
    public void loadFromCameraClicked() {
        // The view receives the draft id and a single flag that is true only if all three
        // permissions were granted.
        addToDisposable(rxPermissions.request(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)
                .subscribe(granted -> getView().loadFromCamera(draftItem.getId(), granted)));

    }

    @Override
    public void loadImageFromStorageClicked() {
        addToDisposable(rxPermissions.request(Manifest.permission.READ_EXTERNAL_STORAGE)
                .subscribe(granted -> getView().loadImageFromStorage(granted)));
    }

    @Override
    public void savePhotoPath(String photoPath) {
        currentPhotoPath = photoPath;
    }

    @Override
    public void onSaveInstanceStateCalled(Bundle bundle) {
        // The same key is read back in onViewStateRestoredCalled.
        bundle.putString("tj.somon.somontj.photo_path", currentPhotoPath);
    }

    @Override
    public void onViewStateRestoredCalled(Bundle savedInstanceState) {
        // The bundle is null on a fresh start, so the path stays as it was.
        if (savedInstanceState != null) {
            currentPhotoPath = savedInstanceState.getString("tj.somon.somontj.photo_path");
        }
    }

    @Override
    public void retrievedCameraResult(Context context) {
        // Needs currentPhotoPath to have been set by savePhotoPath or restored from the bundle.
        addLocalImage(context, Uri.parse(currentPhotoPath));
    }

    private void startCropScreen(Uri uri) {
        addToDisposable(rxPermissions.request(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .subscribe(granted -> getView().startCropScreen(granted, uri)));
    }

    @Override
    public void onNextActionClicked() {
        // Only records with mUploaded false are taken, so images uploaded on an earlier pass are
        // not sent again.
        List<AdImage> imagesForUpload = getImages(false);

        // With nothing to upload, this goes straight to the next screen and skips validation.
        if (imagesForUpload == null || imagesForUpload.isEmpty()) {
            openCommonNextScreen();
        } else {
            realm.executeTransaction(realm -> {
                // The draft is replaced by its managed copy, so later changes such as
                // addUploadedImageId go to the stored record.
                draftItem = realm.copyToRealm(draftItem);
                // concatMap uploads in localOrder, one after another. Each result is written back
                // on the main thread, and validation starts only after all uploads succeed. A
                // failing upload ends the chain in handleError, and ids already written stay in
                // place.
                addToDisposable(Observable.fromIterable(imagesForUpload)
                        .doOnSubscribe(disposable -> getView().showLoadingProgress(true))
                        .concatMap(adImage -> uploadImage(adImage, createFile(adImage)))
                        .observeOn(AndroidSchedulers.mainThread())
                        .map(this::processUploadedImage)
                        .toList()
                        .flatMap(integers -> validateAd(draftItem))
                        .subscribe(redirect -> handleResult(), this::handleError));
            });
        }
    }

    /**
     * AUTO and THINGS open the category picker with the type id; every other slug falls back to
     * the base class's next action.
     */
    private void openCommonNextScreen() {
        if (isFromAllCategories) {
            getView().openNextScreenFromAllCategories(draftItem.getId(), type);
        } else {
            switch (type.getSlug()) {
                case AUTO:
                    getView().openCategoryScreen(type.getId(), draftItem.getId(), type, isEditMode);
                    break;
                case THINGS:
                    getView().openCategoryScreen(type.getId(), draftItem.getId(), type, isEditMode);
                    break;
                default:
                    super.onNextActionClicked();
                    break;
            }
        }
    }

    private void handleError(Throwable throwable) {
        List<AdImage> localImages = getImages(false);
        if (Networks.isConnectionException(throwable)) {
            localImages.isEmpty();
        }
        processError(throwable);
        // Hides the loading indicator so the user can retry after the error is shown.
        getView().showLoadingProgress(false);
    }

    /**
     * Saves the draft first, then picks the next step. Edit mode moves on directly. THINGS asks
     * for categories suggested from the first uploaded image, unless the flow came from all
     * categories. Other types hide progress and move on.
     */
    private void handleResult() {
        realm.beginTransaction();
        realm.copyToRealmOrUpdate(draftItem);
        realm.commitTransaction();

        if (isEditMode) {
            openNextScreen();
        } else if (type.getSlug() == Slug.THINGS) {
            if (isFromAllCategories) {
                getView().openNextScreenFromAllCategories(draftItem.getId(), type);
            } else {
                loadSuggestedCategoryByPhoto();
            }
        } else {
            getView().showLoadingProgress(false);
            openNextScreen();
        }
    }

    private void loadSuggestedCategoryByPhoto() {
        // Only the first uploaded image id is used for the suggestion request.
        List<String> uploadedImageIds = Arrays.asList(draftItem.getUploadedImageId());

        if (!uploadedImageIds.isEmpty()) {
            // Ids are stored as strings, so the first one is parsed to an int. Progress is hidden
            // when the request ends either way.
            addToDisposable(adInteractor.suggestedByImage(Integer.parseInt(uploadedImageIds.get(0)), type.getId()).subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .doFinally(() -> getView().showLoadingProgress(false))
                    .subscribe(suggesteds -> {
                        if (suggesteds.isEmpty()) {
                            openCommonNextScreen();
                        } else {
                            getView().openSuggestedScreen(draftItem.getId(), type, suggesteds);
                        }
                    }, throwable -> {
                        // A failed request falls back to the ordinary next screen, the same as an
                        // empty result.
                        openCommonNextScreen();
                    }));
        }
    }

    @Override
    public void removeImageClicked(AdImage image) {
        realm.executeTransaction(realm -> {
            // The list item is matched by timestamp through findImageFromList.
            images.remove(findImageFromList(image));

            if (image.isValid()) {
                // The stored record is looked up by timestamp alone and deleted if one exists.
                AdImage repositoryAdImage = realm.where(AdImage.class)
                        .equalTo("timestamp", image.getTimestamp())
                        .findFirst();
                if (repositoryAdImage != null) {
                    repositoryAdImage.deleteFromRealm();
                }
            }
            // The remaining images are renumbered 0..n-1, so a new image can take the next index.
            for (int i = 0; i < images.size(); i++) {
                AdImage adImage = images.get(i);
                adImage.setLocalOrder(i);
                // Each stored record is renumbered too, matched by timestamp within this draft.
                AdImage storedImage = getStoredImage(adImage.getTimestamp());
                if (storedImage != null) {
                    storedImage.setLocalOrder(i);
                }
            }
        });
        getView().changeBtnTitle(!images.isEmpty());
        getView().showAddPhotoBlock(images.size() < 8);
    }

    /**
     * Adopts the view's list as the new order and writes each index as localOrder into both the
     * item and its stored record. Moving the last of three to the front gives that image order 0
     * and the others 1 and 2.
     */
    @Override
    public void itemMoved(List<AdImage> images) {
        realm.beginTransaction();

        this.images = images;
        for (int i = 0; i < this.images.size(); i++) {
            AdImage adImage = this.images.get(i);
            adImage.setLocalOrder(i);
            AdImage storedImage = getStoredImage(adImage.getTimestamp());
            if (storedImage != null) {
                storedImage.setLocalOrder(i);
            }
        }

        realm.commitTransaction();
    }

    @Override
    public void onPhotoClicked(AdImage image) {
        // Remembered so that retrievedCroppedImage can match the crop result by timestamp.
        selectedImage = findImageFromList(image);
        selectedImage.getUrl();
        startCropScreen(Uri.fromFile(new File(image.getUrl())));
    }

    /**
     * Matches by timestamp and returns the argument itself when some list item has the same
     * timestamp, otherwise null.
     */
    private AdImage findImageFromList(AdImage image) {
        for (AdImage item : images) {
            if (item.getTimestamp() == image.getTimestamp()) {
                return image;
            }
        }

        return null;
    }

    @Override
    public void retrievedCroppedImage(Context context, Uri uri) {
        // The cropped result goes into a new temp file of the draft and does not overwrite the old
        // one.
        File file = FileUtil.createTmpFile(context, draftItem.getId(), ".jpeg");
        try {
            String src = tj.somon.somontj.utils.FileUtil.copy(context, uri, file);
            realm.beginTransaction();
            for (int i = 0; i < images.size(); i++) {
                AdImage adImage = images.get(i);
                // Relies on selectedImage having been set by onPhotoClicked.
                if (selectedImage.getTimestamp() == adImage.getTimestamp()) {
                    adImage.setUrl(src);
                    adImage.setLocal(true);
                    // Marking the image local and not uploaded makes the next upload pass send the
                    // cropped version.
                    adImage.setUploaded(false);
                    images.set(i, adImage);
                    getView().bindImages(images);
                    AdImage storedImage = getStoredImage(adImage.getTimestamp());
                    if (storedImage != null) {
                        storedImage.setUrl(src);
                        storedImage.setLocal(true);
                        storedImage.setUploaded(false);
                    } else {
                        // If no stored record exists, the edited item is inserted as a new one.
                        realm.copyToRealm(adImage);
                    }
                    clearSelectedImage();
                    break;
                }
            }
            realm.commitTransaction();
        } catch (IOException e) {
        }
    }

    @Override
    public void clearSelectedImage() {
        selectedImage = null;
    }

    private File createFile(AdImage adImage) {
        // Converts the stored url into a plain filesystem path for upload.
        String path = FileUtil.convertFilePathToPath(adImage.getUrl());
        return new File(path);
    }

    /**
     * true returns every image of the draft, false only those not yet uploaded; both are sorted by
     * localOrder.
     */
    private List<AdImage> getImages(boolean getUploaded) {
        RealmQuery<AdImage> imageRealmQuery = realm.where(AdImage.class)
                .equalTo("mAdvertId", draftItem.getId());
        if (getUploaded) {
            imageRealmQuery.sort("localOrder");
        } else {
            imageRealmQuery
                    .equalTo("mUploaded", false)
                    .sort("localOrder");
        }

        RealmResults<AdImage> result = imageRealmQuery.findAll();
        // Detached copies, so edits to them reach the database only through separate writes.
        return realm.copyFromRealm(result);
    }

    private Observable<Pair<AdImage, UploadedImage>> uploadImage(AdImage adImage, File file) {
        ApiService apiService = new RetrofitApiClient().createService(ApiService.class, AppSettings.getToken());
        // The upload runs on the io scheduler, and the server's UploadedImage is paired with the
        // local AdImage it came from so the caller knows which record to update.
        return apiService.uploadImageRx(RequestBody.create(MediaType.parse("text/plain"), file))
                .subscribeOn(Schedulers.io())
                .zipWith(Single.just(adImage), (uploadedImage, adImage1) -> Pair.create(adImage1, uploadedImage))
                .toObservable();
    }

    private Pair<AdImage, UploadedImage> processUploadedImage(Pair<AdImage, UploadedImage> pair) {
        int imageId = pair.second.getId();
        long timeStamp = pair.first.getTimestamp();
        String adImageUrl = pair.first.getUrl();

        realm.executeTransaction(realm -> {
            // Finds the record that has not been sent yet by timestamp and draft id, then stores
            // the server id and marks it uploaded.
            AdImage adImage = realm.where(AdImage.class)
                    .equalTo("timestamp", timeStamp)
                    .equalTo("mAdvertId", draftItem.getId())
                    .equalTo("mUploaded", false)
                    .findFirst();
            if (adImage != null) {
                adImage.setImageId(imageId);
                adImage.setUploaded(true);
            } else {
                Timber.wtf("processUploadedImage: Missing stored image!!! %s, timestamp %s, id %s ",
                        adImageUrl, timeStamp, imageId);
            }
            // The id is added to the draft even when no record matched.
            draftItem.addUploadedImageId(imageId);
        });
        Timber.v("processUploadedImage: %s, timestamp %s, id %s ", adImageUrl, timeStamp, imageId);
        return pair;
    }

    /**
     * Returns the managed record of this draft with the given timestamp, or null. Timestamps come
     * from System.currentTimeMillis when an image is stored.
     */
    private AdImage getStoredImage(long timestamp) {
        return realm.where(AdImage.class)
                .equalTo("timestamp", timestamp)
                .equalTo("mAdvertId", draftItem.getId())
                .findFirst();
    }
}
