/*
 * Shared base for the ad-creation step fragments. Subclasses supply the layout through
 * getLayoutRes, which onCreateView inflates, and the next action through onNextActionClick,
 * reached from the optional btn_next after the keyboard is hidden. It builds the ad component and
 * copies the draft id, ad type and edit flag from the arguments into a presenter. It also tracks
 * soft keyboard visibility with a global layout listener, shows error dialogs only while the
 * activity lives, and stores the screen mode in default shared preferences.
 */
package tj.somon.somontj.ui.createad;

import android.content.SharedPreferences;
import android.graphics.Rect;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.WindowManager;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.Optional;

import org.json.JSONObject;

import ru.terrakok.cicerone.Router;

import tj.somon.somontj.AlertDialogFactory;
import tj.somon.somontj.Application;
import tj.somon.somontj.R;
import tj.somon.somontj.Screens;
import tj.somon.somontj.di.advert.detail.AdComponent;
import tj.somon.somontj.di.advert.detail.AdModule;
import tj.somon.somontj.model.advert.AdType;
import tj.somon.somontj.model.advert.ScreenMode;
import tj.somon.somontj.presentation.my.advert.create.IAdBasePresenter;
import tj.somon.somontj.presentation.my.advert.create.IBaseAdView;
import tj.somon.somontj.ui.common.BaseFragment;
import tj.somon.somontj.utils.Views;
import tj.somon.somontj.view.text.StatelyEditText;

abstract class BaseAdFragment extends BaseFragment implements IBaseAdView {

  @BindView(R.id.iv_loader)
  View loader;

  /**
   * Changed only by the listener from addOnLayoutListener; false until that listener first runs.
   */
  private boolean isKeyboardOpen;
  /**
   * Holds the most recently added listener, the only one removeOnLayoutListener can detach.
   */
  private ViewTreeObserver.OnGlobalLayoutListener layoutListener;

  public boolean isKeyboardOpen() {
    return isKeyboardOpen;
  }

  public interface onKeyboardVisibilyListener {
    void keyboardVisible(boolean isOpen);
  }

  abstract int getLayoutRes();

  protected abstract void onNextActionClick();

  void transitArgumentToPresenter(IAdBasePresenter presenter) {
    Bundle args = getArguments();
    if (presenter == null || args == null) {
      return;
    }

    // The draft id is set only when present, while the ad type and edit flag are always set;
    // missing keys give null and false.
    if (args.containsKey("tj.somon.somontj.draft_item_id")) {
      presenter.setDraftId(args.getInt("tj.somon.somontj.draft_item_id"));
    }
    presenter.setAdType((AdType) args.getSerializable("tj.somon.somontj.ad_type"));
    presenter.setEditMode(args.getBoolean("tj.somon.somontj.is_edit_mode"));
  }

  AdComponent getAdComponent(IBaseAdView view) {
    // Builds a new component on each call, with an AdModule wrapping the given view.
    return Application.getInstance().getComponentHolder().getAppComponent().adComponentBuilder()
        .module(new AdModule(view)).build();
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    // Subclasses override isToolbarVisible to hide the toolbar.
    showToolbar(isToolbarVisible());
    super.onViewCreated(view, savedInstanceState);
  }

  boolean isToolbarVisible() {
    return true;
  }

  void addOnLayoutListener(final onKeyboardVisibilyListener listener) {
    if (getView() == null) {
      return;
    }
    getView().getViewTreeObserver().addOnGlobalLayoutListener(layoutListener = () -> {
      Rect r = new Rect();
      getView().getWindowVisibleDisplayFrame(r);
      int screenHeight = getView().getRootView().getHeight();

      // r.bottom is the position above soft keypad or device button.
      // if keypad is shown, the r.bottom is smaller than that before.
      int keypadHeight = screenHeight - r.bottom;

      // Example: root height 2000 and r.bottom 1200 give 800, above the threshold of 300, so the
      // keyboard counts as open; r.bottom 1950 gives 50, closed. The listener is told on every
      // layout pass, not only on changes.
      if (keypadHeight > screenHeight * 0.15) {
        // keyboard is opened
        listener.keyboardVisible(true);
        isKeyboardOpen = true;
      } else {
        // keyboard is closed
        listener.keyboardVisible(false);
        isKeyboardOpen = false;
      }
    });
  }

  void removeOnLayoutListener() {
    if (getView() == null) {
      return;
    }

    if (layoutListener != null) {
      getView().getViewTreeObserver().removeOnGlobalLayoutListener(layoutListener);
    }
  }

  @Override
  public View onCreateView(LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
    // Not attached here, as the fragment manager adds the view to the container itself.
    return inflater.inflate(getLayoutRes(), container, false);
  }

  protected void backToFinishScreen(Router router, int index, AdType type) {
    // Returns to the feature screen for this index and type in the router's chain rather than
    // opening a new one.
    router.backTo(new Screens.AdFeatureScreen(index, type));
  }

  @Optional
  @OnClick(R.id.btn_next)
  void onNextBtnClick() {
    hideKeyboard();
    onNextActionClick();
  }

  @Override
  public void showErrorDialog(String error) {
    // Skipped once the fragment has no activity or the activity is finishing, since there is no
    // live window to show it on.
    if (getActivity() == null || getActivity().isFinishing()) return;

    AlertDialogFactory
        .createDialog(getActivity(), error, getString(R.string.alertOKButton), null)
        .show();
  }

  @Override
  public void showNoConnectionError() {
    if (getActivity() == null || getActivity().isFinishing()) return;

    AlertDialogFactory.createDialog(getActivity(), getString(R.string.error_message_socket_timeout),
      getString(R.string.alertOKButton), null).show();
  }

  /**
   * The error found is set on editText even when empty; the result is true only when there is a
   * message.
   */
  boolean checkOnErrors(JSONObject errors, String param, StatelyEditText editText) {
    String error = Views.getValidateErrorString(param, errors);
    editText.setError(error);
    return !TextUtils.isEmpty(error);
  }

  @Override
  public void onStop() {
    super.onStop();
    hideKeyboard();
  }

  void saveScreenMode(ScreenMode screenMode, int indexOfFeature) {
    // Stores the mode by its index and the feature index under fixed keys in the default shared
    // preferences.
    SharedPreferences.Editor edit = PreferenceManager.getDefaultSharedPreferences(getActivity()).edit();
    edit.putInt("tj.somon.somontj.screen_mode", screenMode.getIndex()).apply();
    edit.putInt("tj.somon.somontj.feature_index", indexOfFeature).apply();
  }

  public void hideStatusBar() {
    if (getActivity() == null) return;

    // FLAG_FULLSCREEN applies to the whole activity window, so showStatusBar is needed to bring
    // the status bar back.
    getActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
  }

  public void showStatusBar() {
    if (getActivity() == null) return;

    getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
  }
}
