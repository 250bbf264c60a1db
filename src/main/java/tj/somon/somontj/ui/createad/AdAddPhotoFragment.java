/*
 * Shows the photo step of an advert draft: a two-column, drag-sortable grid of up to 8 images plus
 * an add-photo block that offers camera or gallery. The fragment acts as a passive view; clicks,
 * moves and removals go to the injected presenter, which calls back through the contract methods
 * to bind images, toggle the add block, start cropping or navigate with the router. Camera,
 * gallery and crop results arrive in onActivityResult and are passed to the presenter. The
 * instance is retained, so injection happens once, while each new view attaches and detaches the
 * presenter.
 */
package tj.somon.somontj.ui.createad;

import static android.content.Intent.FLAG_GRANT_READ_URI_PERMISSION;
import static android.content.Intent.FLAG_GRANT_WRITE_URI_PERMISSION;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.BottomSheetDialog;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.FileProvider;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.sangcomz.fishbun.FishBun;
import com.sangcomz.fishbun.adapter.image.impl.GlideAdapter;
import com.theartofdev.edmodo.cropper.CropImage;
import com.theartofdev.edmodo.cropper.CropImageView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import org.json.JSONObject;

import ru.terrakok.cicerone.Router;

import tj.somon.somontj.R;
import tj.somon.somontj.Screens;
import tj.somon.somontj.model.AdImage;
import tj.somon.somontj.model.Suggested;
import tj.somon.somontj.model.advert.AdType;
import tj.somon.somontj.presentation.my.advert.create.contracts.AdAddPhotoContract;
import tj.somon.somontj.utils.FileUtil;
import tj.somon.somontj.utils.PhotoGridSpacingItemDecoration;
import tj.somon.somontj.utils.SimpleItemTouchHelperCallback;

public class AdAddPhotoFragment extends BaseAdFragment implements AdAddPhotoContract.View {

    /**
     * Set once per fragment instance in onCreate, from the component returned by getAdComponent.
     */
    @Inject AdAddPhotoContract.Presenter presenter;
    /**
     * Used by every navigation callback below, and also handed to backToFinishScreen.
     */
    @Inject Router router;

    @BindView(R.id.rv_photos) RecyclerView rvPhotos;
    @BindView(R.id.btn_next_action) Button btnNextAction;
    /**
     * The tappable add-photo area; hidden together with its title and description once the grid
     * holds 8 photos.
     */
    @BindView(R.id.add_photo_container) View addPhotoBgr;
    @BindView(R.id.tv_ad_photo_title) View addPhotoTitle;
    @BindView(R.id.tv_add_photo_desc) View addPhotoDesc;

    /**
     * Recreated in every onViewCreated, so it always belongs to the current RecyclerView.
     */
    private AdImageAdapter adapter;
    /**
     * Assigned just after the adapter listener is built; the listener reads it only when a drag
     * starts, by which time it is attached.
     */
    private ItemTouchHelper itemTouchHelper;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Keeps this fragment and its presenter across configuration changes, so onCreate and the
        // injection below run once per instance, not once per rotation.
        setRetainInstance(true);

        // Injection must come before the next line, which hands the arguments to the presenter
        // field.
        getAdComponent(this).inject(this);
        transitArgumentToPresenter(presenter);

        // The flag is read only when the key exists; newInstance always writes it, so this guards
        // fragments created without those arguments.
        if (getArguments() != null && getArguments().containsKey("tj.somon.somontj.is_from_all_categories")) {
            presenter.setIsFromAllCategories(getArguments().getBoolean("tj.somon.somontj.is_from_all_categories", false));
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Two columns; the spacing decoration below is given the same span count of 2.
        rvPhotos.setLayoutManager(new GridLayoutManager(getActivity(), 2));
        int spaceInPixels = getResources().getDimensionPixelOffset(R.dimen.photo_spacing);
        rvPhotos.addItemDecoration(new PhotoGridSpacingItemDecoration(2, spaceInPixels, false));

        adapter = new AdImageAdapter(new AdImageAdapter.ImageAdapterListening() {
            @Override
            public void onStartDrag(RecyclerView.ViewHolder holder) {
                itemTouchHelper.startDrag(holder);
            }

            @Override
            public void onItemMoved(List<AdImage> items) {
                presenter.itemMoved(items);
            }

            @Override
            public void onItemClick(@NonNull AdImage image) {
                presenter.onPhotoClicked(image);
            }

            @Override
            public void onItemRemove(AdImage image) {
                // Only valid local images have a file of their own to delete; other images are
                // just dropped from the list.
                if (image.isValid() && image.isLocal()) {
                    String imagePath = image.getUrl(); //It has 'file://' prefix;
                    // File takes a filesystem path, not a URI string, hence the conversion.
                    File file = new File(FileUtil.convertFilePathToPath(imagePath));

                    // If immediate deletion fails, the file is scheduled for removal when the JVM
                    // exits instead.
                    if (!file.delete()) file.deleteOnExit();
                }
                adapter.removeItem(image);
                presenter.removeImageClicked(image);
                // The limit is 8: removing one photo from a full grid leaves 7, so the add block
                // shows again.
                showAddPhotoBlock(adapter.getItemCount() < 8);
            }
        });

        rvPhotos.setAdapter(adapter);

        // The callback lets the adapter react to moves; attaching the helper to rvPhotos enables
        // drag-to-reorder.
        ItemTouchHelper.Callback callback = new SimpleItemTouchHelperCallback(adapter);
        itemTouchHelper = new ItemTouchHelper(callback);
        itemTouchHelper.attachToRecyclerView(rvPhotos);

        // Bound with every new view, so after a rotation the retained presenter asks for
        // permissions through the new activity.
        presenter.bindRxPermission(getActivity());
        // Called last so any callback it triggers, such as bindImages or showAddPhotoBlock, finds
        // the adapter and views ready.
        presenter.onAttach();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // The presenter gets the outgoing bundle before the superclass call.
        presenter.onSaveInstanceStateCalled(outState);
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onViewStateRestored(@Nullable Bundle savedInstanceState) {
        presenter.onViewStateRestoredCalled(savedInstanceState);
        super.onViewStateRestored(savedInstanceState);
    }

    @Override
    public void onDestroyView() {
        // Paired with onAttach in onViewCreated; the presenter is detached before the superclass
        // tears the view down.
        presenter.onDetach();
        super.onDestroyView();
    }

    @OnClick(R.id.add_photo_container) void onClick(View view){
        // Only the add-photo container is wired to this handler; any other id is ignored.
        switch (view.getId()){
            case R.id.add_photo_container:
                showImagePickers();
                break;
            default:
                break;
        }
    }

    @Override
    int getLayoutRes() {
        return R.layout.fragment_ad_add_photo;
    }

    private void showImagePickers() {
        // A new sheet is built on each tap; each option only notifies the presenter and closes the
        // sheet.
        final BottomSheetDialog mBottomDialog = new BottomSheetDialog(requireActivity());
        View sheetView = LayoutInflater.from(requireContext()).inflate(R.layout.ad_source_dialog, null);
        sheetView.findViewById(R.id.tv_create_photo).setOnClickListener(view -> {
                presenter.loadFromCameraClicked();
                mBottomDialog.dismiss();
        });
        sheetView.findViewById(R.id.tv_choose_gallery).setOnClickListener(view -> {
                presenter.loadImageFromStorageClicked();
                mBottomDialog.dismiss();
        });
        mBottomDialog.setContentView(sheetView);
        mBottomDialog.show();
    }

    @Override
    public void loadImageFromStorage(boolean allowed) {
        // When permission is refused nothing happens and no message is shown here.
        if (allowed) {
            // The limit is what is left of 8: with 3 photos in the grid the picker accepts 1 to 5,
            // closing on its own when the limit is reached; its result is handled in
            // onActivityResult as the gallery result.
            FishBun.with(this)
                    .setImageAdapter(new GlideAdapter())
                    .setIsUseDetailView(false)
                    .setMaxCount(8 - adapter.getItemCount())
                    .setMinCount(1)
                    .setPickerSpanCount(4)
                    .setActionBarColor(ContextCompat.getColor(requireContext(), R.color.primary),
                                    ContextCompat.getColor(requireContext(), R.color.primary_dark),
                                    false)
                    .setActionBarTitleColor(ContextCompat.getColor(requireContext(), R.color.applicationTitleTextColor))
                    .setAlbumSpanCount(2, 4)
                    .setButtonInAlbumActivity(false)
                    .setReachLimitAutomaticClose(true)
                    .setHomeAsUpIndicatorDrawable(ContextCompat.getDrawable(requireContext(), R.drawable.ic_arrow_back_white_24dp))
                    .setActionBarTitle(getString(R.string.ad_gallery_choose_title))
                    .setAllViewTitle(getString(R.string.ad_gallery_choose_title))
                    .setSelectCircleStrokeColor(ContextCompat.getColor(requireContext(), R.color.colorAccent))
                    .isStartInAllView(true)
                    .startAlbum();
        }
    }

    @Override
    public void loadFromCamera(int maxImagesSize, boolean allowed) {
        FragmentActivity activity = getActivity();
        // Returns silently if the fragment is detached or permission was refused.
        if (activity == null || !allowed) {
            return;
        }
        startCameraActivity(activity, maxImagesSize);
    }

    private void startCameraActivity(Context context, int maxImageCount) {
        Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // Proceeds only when some app can handle ACTION_IMAGE_CAPTURE; otherwise the tap has no
        // effect.
        if (takePictureIntent.resolveActivity(context.getPackageManager()) != null) {
            // Create the File where the photo should go
            File file = FileUtil.createTmpFile(context, maxImageCount, "jpg");

            // Saved before launching because the camera's OK result is handled with only a
            // context, so the presenter must already hold the path the photo was written to.
            presenter.savePhotoPath(FileUtil.convertPathToFilePath(file.getAbsolutePath()));

            // The authority must equal the one declared for the app's FileProvider, or
            // getUriForFile throws.
            String authority = context.getApplicationContext().getPackageName() + ".fileprovider";
            Uri photoURI = FileProvider.getUriForFile(context.getApplicationContext(),
                    authority,
                    file
            );
            takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoURI);
            List<ResolveInfo> resInfoList = context.getPackageManager().queryIntentActivities(takePictureIntent, PackageManager.MATCH_DEFAULT_ONLY);
            // Each app that can take the picture gets read and write access to the content URI so
            // it can store the photo there.
            for (ResolveInfo resolveInfo : resInfoList) {
                String packageName = resolveInfo.activityInfo.packageName;
                context.grantUriPermission(packageName, photoURI, FLAG_GRANT_WRITE_URI_PERMISSION | FLAG_GRANT_READ_URI_PERMISSION);
            }
            // Request code 2: camera result
            startActivityForResult(takePictureIntent, 2);
        }
    }

    @Override
    public void showAddPhotoBlock(boolean isAllowed) {
        // All three parts of the add-photo block are shown or hidden together.
        addPhotoBgr.setVisibility(isAllowed ? View.VISIBLE : View.GONE);
        addPhotoDesc.setVisibility(isAllowed ? View.VISIBLE : View.GONE);
        addPhotoTitle.setVisibility(isAllowed ? View.VISIBLE : View.GONE);
    }

    @Override
    public void bindImages(@NonNull List<AdImage> images) {
        adapter.addAll(images);
    }

    @Override
    public void changeBtnTitle(boolean isFromAllCategories) {
        // When false the button keeps the text set in the layout.
        if (isFromAllCategories) {
            btnNextAction.setText(R.string.btn_next_step);
        }
    }

    @Override
    public void startCropScreen(boolean isImageUriEmpty, Uri sourceUri) {
        // Cropping starts only when the flag is true; otherwise this call does nothing.
        if (isImageUriEmpty) {
            // Output is scaled to fit inside 1200 by 1200 pixels at compression quality 100, and
            // start(context, this) delivers the result to this fragment under
            // CROP_IMAGE_ACTIVITY_REQUEST_CODE.
            CropImage.activity(sourceUri)
                    .setAllowFlipping(false)
                    .setActivityTitle(getString(R.string.activity_edit_photo))
                    .setCropMenuCropButtonTitle(getString(R.string.activity_edit_crop_action))
                    .setInitialCropWindowPaddingRatio(0)
                    .setRequestedSize(1200, 1200, CropImageView.RequestSizeOptions.RESIZE_INSIDE)
                    .setOutputCompressQuality(100)
                    .start(requireContext(), this);
        }
    }

    @Override
    public void openCategoryScreen(int locationId, int draftId, @NonNull AdType adType, boolean isFromAllCategories) {
        // Coming from the all-categories list, the user is sent back to the finish screen through
        // backToFinishScreen rather than to the category screen.
        if (isFromAllCategories) {
            backToFinishScreen(router, draftId, adType);
        } else {
            router.navigateTo(new Screens.AdCategoryScreen(locationId, draftId, adType, isFromAllCategories));
        }
    }

    @Override
    public void openNextScreenFromAllCategories(int draftId, @NonNull AdType type) {
        // Only THINGS and AUTO move on; for REAL_ESTATE, SERVICES and any other slug the router is
        // not called.
        switch (type.getSlug()) {
            case THINGS:
                Screens.AdPairStepScreen pairStepScreen = new Screens.AdPairStepScreen(draftId, type);
                router.navigateTo(pairStepScreen);
                break;

            case AUTO:
                Screens.AdPriceScreen priceScreen = new Screens.AdPriceScreen(draftId, type);
                router.navigateTo(priceScreen);
                break;

            case REAL_ESTATE:
            case SERVICES:
            default:
                //Nothing to do here
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A crop error shows a toast here and then, because its request code is the crop code and
        // the result is not OK, also reaches clearSelectedImage below.
        if (resultCode == CropImage.CROP_IMAGE_ACTIVITY_RESULT_ERROR_CODE) {
            if (requestCode == CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE) {
                handleCropError(data);
            }
        } else if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                // camera result
                case 2:
                    presenter.retrievedCameraResult(requireContext());
                    break;
                // gallery picker result
                case 27:
                    handlePickImageResult(data);
                    break;
            }
        }

        // Every crop outcome ends here: OK passes the image on, any other result clears the
        // presenter's selection. Other codes go to the superclass, so a camera result with code 2
        // is handled above and then passed to super too.
        if (requestCode == CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE) {
            if (resultCode == Activity.RESULT_OK) {
                handleCropSuccessResult(data);
            } else {
                presenter.clearSelectedImage();
            }

        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    private void handlePickImageResult(Intent data) {
        // The picker returns its chosen URIs under the intent_path extra.
        ArrayList<Uri> items = data.getParcelableArrayListExtra("intent_path");
        presenter.addLocalImages(getActivity(), items);
    }

    private void handleCropSuccessResult(Intent data) {
        CropImage.ActivityResult result = CropImage.getActivityResult(data);

        Uri resultUri = result.getUri();
        // A null URI counts as a failed pick and is reported with a toast.
        if (resultUri != null) {
            presenter.retrievedCroppedImage(getActivity(), resultUri);
        } else {
            Toast.makeText(getActivity(), getString(R.string.create_ad_pick_image_error), Toast.LENGTH_LONG).show();
        }
    }

    private void handleCropError(Intent intent) {
        Exception error = CropImage.getActivityResult(intent).getError();
        // Shows the cropper's own error message when there is one, and a generic text otherwise.
        if (error != null) {
            Toast.makeText(getActivity(), error.getMessage(), Toast.LENGTH_LONG).show();
        } else {
            Toast.makeText(getActivity(), R.string.create_ad_pick_image_error, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    protected void onNextActionClick() {
        presenter.onNextActionClicked();
    }

    @Override
    public void showLoadingProgress(boolean isShow) {
        // loader comes from the base fragment and may be null, so it is checked first.
        if (loader != null) {
            loader.setVisibility(isShow ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public void openSuggestedScreen(int draftId, @NonNull AdType type, List<Suggested> buyerShippingInfo) {
        Screens.AdSuggestScreen adSuggestScreen = new Screens.AdSuggestScreen(draftId, type, buyerShippingInfo);
        router.navigateTo(adSuggestScreen);
    }

    @Override
    public void openNextScreen(int draftId, AdType type, boolean hasImportSuggested, boolean isEditMode) {
        // Editing an existing draft returns straight to the finish screen.
        if (isEditMode) {
            backToFinishScreen(router, draftId, type);
            return;
        }
        Screens.BaseAdScreen nextScreen;
        // The next step depends on the ad type: AUTO opens the category screen with type.getId()
        // as its first argument, REAL_ESTATE the pair step, SERVICES the feature screen, and
        // THINGS or any other slug the suggest screen.
        switch (type.getSlug()) {
            case AUTO:
                nextScreen = new Screens.AdCategoryScreen(type.getId(), draftId, type);
                break;
            case REAL_ESTATE:
                nextScreen = new Screens.AdPairStepScreen(draftId, type);
                break;
            case SERVICES:
                nextScreen = new Screens.AdFeatureScreen(draftId, type);
                break;
            case THINGS:
            default:
                nextScreen = new Screens.AdSuggestScreen(draftId, type, false);
                break;
        }
        router.navigateTo(nextScreen);
    }

    @Override
    public void checkErrors(JSONObject jsonObject) {
        // ToDo проверка на ошибоки заполнины и валидация
        presenter.goToNextScreen();
    }

    /**
     * Packs the draft id, ad type, edit flag and all-categories flag into the arguments; onCreate
     * reads the all-categories flag back, defaulting to false.
     */
    public static Fragment newInstance(int draftItemId, AdType adType, boolean isEditMode, boolean isFromAllCategories) {
        Bundle args = new Bundle();
        args.putInt("tj.somon.somontj.draft_item_id", draftItemId);
        args.putSerializable("tj.somon.somontj.ad_type", adType);
        args.putBoolean("tj.somon.somontj.is_edit_mode", isEditMode);
        args.putBoolean("tj.somon.somontj.is_from_all_categories", isFromAllCategories);

        AdAddPhotoFragment fragment = new AdAddPhotoFragment();
        fragment.setArguments(args);
        return fragment;
    }
}
