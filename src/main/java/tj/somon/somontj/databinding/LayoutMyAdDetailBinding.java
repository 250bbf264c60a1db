/*
 * Binds the advert statistics layout to typed view references. Either inflate() builds the tree
 * from R.layout.layout_my_ad_detail and passes it on, or a caller that already has the tree calls
 * bind() directly. bind() resolves twenty-four children by id in a fixed order and wraps the
 * loader child in its own LayoutProgressBinding. It then hands everything to the private
 * constructor, so an instance exists only when every view was found. The fields are final and set
 * once, the binding keeps no other state, and getRoot() returns the NestedScrollView that holds
 * the whole tree.
 */
package tj.somon.somontj.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import tj.somon.somontj.R;

/**
 * The statistics page of one of the user's adverts: status, counters, contacts and the action buttons.
 */
public final class LayoutMyAdDetailBinding implements ViewBinding {
  /**
   * Root of the inflated tree; it is private and reached through getRoot(), the accessor the
   * ViewBinding interface requires.
   */
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final Button btnEdit;

  @NonNull
  public final Button btnHide;

  /**
   * Held as a TextView rather than a Button, so only TextView calls work on it without a cast.
   */
  @NonNull
  public final TextView btnHistory;

  @NonNull
  public final Button btnPay;

  @NonNull
  public final Button btnPostponedDelete;

  @NonNull
  public final Button btnPublish;

  @NonNull
  public final Button btnRefresh;

  @NonNull
  public final Button btnRestore;

  @NonNull
  public final Button btnTop;

  @NonNull
  public final Button btnView;

  /**
   * This is not a view but the nested binding of the progress overlay; its getRoot() is the view
   * found under R.id.loader.
   */
  @NonNull
  public final LayoutProgressBinding loader;

  @NonNull
  public final LinearLayout pnlContent;

  @NonNull
  public final LinearLayout pnlInfo;

  @NonNull
  public final LinearLayout pnlStatus;

  /**
   * Only the RecyclerView itself is bound here; its adapter and layout manager are left for the
   * caller to set.
   */
  @NonNull
  public final RecyclerView rvWaitingTransactions;

  @NonNull
  public final TextView tvAdNumber;

  @NonNull
  public final TextView tvCategory;

  @NonNull
  public final TextView tvDateTime;

  @NonNull
  public final TextView tvEmail;

  @NonNull
  public final TextView tvPhone;

  @NonNull
  public final TextView tvStatusAdditional;

  @NonNull
  public final TextView tvStatusDate;

  @NonNull
  public final TextView tvViews;

  @NonNull
  public final TextView tvViewsPhone;

  /**
   * Private, so instances come only from bind(), which has already checked every argument for
   * null.
   */
  private LayoutMyAdDetailBinding(@NonNull NestedScrollView rootView, @NonNull Button btnEdit, @NonNull Button btnHide, @NonNull TextView btnHistory, @NonNull Button btnPay, @NonNull Button btnPostponedDelete, @NonNull Button btnPublish, @NonNull Button btnRefresh, @NonNull Button btnRestore, @NonNull Button btnTop, @NonNull Button btnView, @NonNull LayoutProgressBinding loader, @NonNull LinearLayout pnlContent, @NonNull LinearLayout pnlInfo, @NonNull LinearLayout pnlStatus, @NonNull RecyclerView rvWaitingTransactions, @NonNull TextView tvAdNumber, @NonNull TextView tvCategory, @NonNull TextView tvDateTime, @NonNull TextView tvEmail, @NonNull TextView tvPhone, @NonNull TextView tvStatusAdditional, @NonNull TextView tvStatusDate, @NonNull TextView tvViews, @NonNull TextView tvViewsPhone) {
    this.rootView = rootView;
    this.btnEdit = btnEdit;
    this.btnHide = btnHide;
    this.btnHistory = btnHistory;
    this.btnPay = btnPay;
    this.btnPostponedDelete = btnPostponedDelete;
    this.btnPublish = btnPublish;
    this.btnRefresh = btnRefresh;
    this.btnRestore = btnRestore;
    this.btnTop = btnTop;
    this.btnView = btnView;
    this.loader = loader;
    this.pnlContent = pnlContent;
    this.pnlInfo = pnlInfo;
    this.pnlStatus = pnlStatus;
    this.rvWaitingTransactions = rvWaitingTransactions;
    this.tvAdNumber = tvAdNumber;
    this.tvCategory = tvCategory;
    this.tvDateTime = tvDateTime;
    this.tvEmail = tvEmail;
    this.tvPhone = tvPhone;
    this.tvStatusAdditional = tvStatusAdditional;
    this.tvStatusDate = tvStatusDate;
    this.tvViews = tvViews;
    this.tvViewsPhone = tvViewsPhone;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutMyAdDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is attached
    // nowhere until the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutMyAdDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so that its layout params apply to the root. Attachment is always
    // false here and done by hand below, because LayoutInflater returns the parent instead of the
    // layout root when it attaches, and bind() needs the layout root.
    View root = inflater.inflate(R.layout.layout_my_ad_detail, parent, false);
    // When attachToParent is true, parent must be non-null, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks each view up by id; a missing one throws with its resource name.
   */
  @NonNull
  public static LayoutMyAdDetailBinding bind(@NonNull View rootView) {
    // Set before each lookup, so after a break it names the first view that was missing.
    int id;
    // Each lookup sets id first and leaves this block on a null result. Code after the block
    // therefore runs only when a view is missing, and success returns from inside.
    missingId: {
      id = R.id.btnEdit;
      Button btnEdit = ViewBindings.findChildViewById(rootView, id);
      if (btnEdit == null) {
        break missingId;
      }

      id = R.id.btnHide;
      Button btnHide = ViewBindings.findChildViewById(rootView, id);
      if (btnHide == null) {
        break missingId;
      }

      id = R.id.btnHistory;
      TextView btnHistory = ViewBindings.findChildViewById(rootView, id);
      if (btnHistory == null) {
        break missingId;
      }

      id = R.id.btnPay;
      Button btnPay = ViewBindings.findChildViewById(rootView, id);
      if (btnPay == null) {
        break missingId;
      }

      id = R.id.btnPostponedDelete;
      Button btnPostponedDelete = ViewBindings.findChildViewById(rootView, id);
      if (btnPostponedDelete == null) {
        break missingId;
      }

      id = R.id.btnPublish;
      Button btnPublish = ViewBindings.findChildViewById(rootView, id);
      if (btnPublish == null) {
        break missingId;
      }

      id = R.id.btnRefresh;
      Button btnRefresh = ViewBindings.findChildViewById(rootView, id);
      if (btnRefresh == null) {
        break missingId;
      }

      id = R.id.btnRestore;
      Button btnRestore = ViewBindings.findChildViewById(rootView, id);
      if (btnRestore == null) {
        break missingId;
      }

      id = R.id.btnTop;
      Button btnTop = ViewBindings.findChildViewById(rootView, id);
      if (btnTop == null) {
        break missingId;
      }

      id = R.id.btnView;
      Button btnView = ViewBindings.findChildViewById(rootView, id);
      if (btnView == null) {
        break missingId;
      }

      // Looked up as a plain View because its type is settled by the nested binding:
      // LayoutProgressBinding.bind() casts it to FrameLayout and throws ClassCastException if it
      // is anything else.
      id = R.id.loader;
      View loader = ViewBindings.findChildViewById(rootView, id);
      if (loader == null) {
        break missingId;
      }
      // Wrapped at once, before the remaining lookups, so a wrong loader type surfaces as
      // ClassCastException rather than as the missing-view exception below.
      LayoutProgressBinding binding_loader = LayoutProgressBinding.bind(loader);

      id = R.id.pnlContent;
      LinearLayout pnlContent = ViewBindings.findChildViewById(rootView, id);
      if (pnlContent == null) {
        break missingId;
      }

      id = R.id.pnlInfo;
      LinearLayout pnlInfo = ViewBindings.findChildViewById(rootView, id);
      if (pnlInfo == null) {
        break missingId;
      }

      id = R.id.pnlStatus;
      LinearLayout pnlStatus = ViewBindings.findChildViewById(rootView, id);
      if (pnlStatus == null) {
        break missingId;
      }

      id = R.id.rvWaitingTransactions;
      RecyclerView rvWaitingTransactions = ViewBindings.findChildViewById(rootView, id);
      if (rvWaitingTransactions == null) {
        break missingId;
      }

      id = R.id.tvAdNumber;
      TextView tvAdNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvAdNumber == null) {
        break missingId;
      }

      id = R.id.tvCategory;
      TextView tvCategory = ViewBindings.findChildViewById(rootView, id);
      if (tvCategory == null) {
        break missingId;
      }

      id = R.id.tvDateTime;
      TextView tvDateTime = ViewBindings.findChildViewById(rootView, id);
      if (tvDateTime == null) {
        break missingId;
      }

      id = R.id.tvEmail;
      TextView tvEmail = ViewBindings.findChildViewById(rootView, id);
      if (tvEmail == null) {
        break missingId;
      }

      id = R.id.tvPhone;
      TextView tvPhone = ViewBindings.findChildViewById(rootView, id);
      if (tvPhone == null) {
        break missingId;
      }

      id = R.id.tvStatusAdditional;
      TextView tvStatusAdditional = ViewBindings.findChildViewById(rootView, id);
      if (tvStatusAdditional == null) {
        break missingId;
      }

      id = R.id.tvStatusDate;
      TextView tvStatusDate = ViewBindings.findChildViewById(rootView, id);
      if (tvStatusDate == null) {
        break missingId;
      }

      id = R.id.tvViews;
      TextView tvViews = ViewBindings.findChildViewById(rootView, id);
      if (tvViews == null) {
        break missingId;
      }

      id = R.id.tvViewsPhone;
      TextView tvViewsPhone = ViewBindings.findChildViewById(rootView, id);
      if (tvViewsPhone == null) {
        break missingId;
      }

      // The cast assumes the layout root is a NestedScrollView; a tree with another root type
      // passes all lookups and then fails here with ClassCastException.
      return new LayoutMyAdDetailBinding((NestedScrollView) rootView, btnEdit, btnHide, btnHistory, btnPay, btnPostponedDelete, btnPublish, btnRefresh, btnRestore, btnTop, btnView, binding_loader, pnlContent, pnlInfo, pnlStatus, rvWaitingTransactions, tvAdNumber, tvCategory, tvDateTime, tvEmail, tvPhone, tvStatusAdditional, tvStatusDate, tvViews, tvViewsPhone);
    }
    // Turns the numeric id of the first missing view into its resource name. For example, if both
    // btnPay and tvPhone are absent, only btnPay is named, because it is checked earlier.
    String missingId = rootView.getResources().getResourceName(id);
    // NullPointerException is unchecked, so callers need no try block, and the message carries
    // only the one name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
