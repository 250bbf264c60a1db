/*
 * Wraps the activity_chat_messages layout in one object holding fifteen typed views. bind looks up
 * each child by id in a fixed order, stops at the first one missing and reports its resource name
 * in a NullPointerException. inflate creates the tree and hands its root to bind, so both paths
 * end in the same checks. The root itself is also exposed as mainArea, so callers hold it under
 * two names.
 */
package tj.somon.somontj.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.Group;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import tj.somon.somontj.R;

/**
 * Binds activity_chat_messages: the toolbar with the advert's picture, the other side's name and online mark, the message list, the suggested phrases and the input row.
 */
public final class ActivityChatMessagesBinding implements ViewBinding {
  /**
   * Returned by getRoot; it is the same object as mainArea.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final ImageView addImage;

  @NonNull
  public final ImageView btnSend;

  @NonNull
  public final EditText etMessage;

  @NonNull
  public final FloatingActionButton fabScrollBottom;

  @NonNull
  public final ImageView iconAdvertPreview;

  @NonNull
  public final ImageView iconOnline;

  /**
   * Not a separate child: it points at the root view, the same object getRoot returns.
   */
  @NonNull
  public final CoordinatorLayout mainArea;

  @NonNull
  public final ProgressBar pbLoading;

  @NonNull
  public final RecyclerView rvItems;

  @NonNull
  public final RecyclerView rvSuggested;

  /**
   * A ConstraintLayout Group has no children of its own; changing its visibility changes the views
   * it references.
   */
  @NonNull
  public final Group suggestedGroup;

  @NonNull
  public final TextView textSubTitle;

  @NonNull
  public final TextView textSuggestedHeader;

  @NonNull
  public final TextView textTitle;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Takes every view already found; because the constructor is private, bind is the only way in,
   * so a built instance never holds a null view.
   */
  private ActivityChatMessagesBinding(@NonNull CoordinatorLayout rootView, @NonNull ImageView addImage, @NonNull ImageView btnSend, @NonNull EditText etMessage, @NonNull FloatingActionButton fabScrollBottom, @NonNull ImageView iconAdvertPreview, @NonNull ImageView iconOnline, @NonNull CoordinatorLayout mainArea, @NonNull ProgressBar pbLoading, @NonNull RecyclerView rvItems, @NonNull RecyclerView rvSuggested, @NonNull Group suggestedGroup, @NonNull TextView textSubTitle, @NonNull TextView textSuggestedHeader, @NonNull TextView textTitle, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.addImage = addImage;
    this.btnSend = btnSend;
    this.etMessage = etMessage;
    this.fabScrollBottom = fabScrollBottom;
    this.iconAdvertPreview = iconAdvertPreview;
    this.iconOnline = iconOnline;
    this.mainArea = mainArea;
    this.pbLoading = pbLoading;
    this.rvItems = rvItems;
    this.rvSuggested = rvSuggested;
    this.suggestedGroup = suggestedGroup;
    this.textSubTitle = textSubTitle;
    this.textSuggestedHeader = textSuggestedHeader;
    this.textTitle = textTitle;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  /**
   * Creates a detached tree with no parent.
   */
  @NonNull
  public static ActivityChatMessagesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent supplies layout parameters during inflation but is attached only when
   * attachToParent is true, and in that case it must be non-null.
   */
  @NonNull
  public static ActivityChatMessagesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_chat_messages, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityChatMessagesBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported by name.
    int id;
    missingId: {
      // The order of these lookups decides which id is reported: with add_image and toolbar both
      // missing, only add_image is named.
      id = R.id.add_image;
      ImageView addImage = ViewBindings.findChildViewById(rootView, id);
      if (addImage == null) {
        break missingId;
      }

      id = R.id.btn_send;
      ImageView btnSend = ViewBindings.findChildViewById(rootView, id);
      if (btnSend == null) {
        break missingId;
      }

      id = R.id.et_message;
      EditText etMessage = ViewBindings.findChildViewById(rootView, id);
      if (etMessage == null) {
        break missingId;
      }

      id = R.id.fab_scroll_bottom;
      FloatingActionButton fabScrollBottom = ViewBindings.findChildViewById(rootView, id);
      if (fabScrollBottom == null) {
        break missingId;
      }

      id = R.id.icon_advert_preview;
      ImageView iconAdvertPreview = ViewBindings.findChildViewById(rootView, id);
      if (iconAdvertPreview == null) {
        break missingId;
      }

      id = R.id.icon_online;
      ImageView iconOnline = ViewBindings.findChildViewById(rootView, id);
      if (iconOnline == null) {
        break missingId;
      }

      // mainArea is the root, not a child, so it is taken by cast rather than by lookup and cannot
      // be missing.
      CoordinatorLayout mainArea = (CoordinatorLayout) rootView;

      id = R.id.pb_loading;
      ProgressBar pbLoading = ViewBindings.findChildViewById(rootView, id);
      if (pbLoading == null) {
        break missingId;
      }

      id = R.id.rv_items;
      RecyclerView rvItems = ViewBindings.findChildViewById(rootView, id);
      if (rvItems == null) {
        break missingId;
      }

      id = R.id.rv_suggested;
      RecyclerView rvSuggested = ViewBindings.findChildViewById(rootView, id);
      if (rvSuggested == null) {
        break missingId;
      }

      // The Group is looked up like any other view, so a layout without suggested_group fails here
      // even if the views it would group exist.
      id = R.id.suggested_group;
      Group suggestedGroup = ViewBindings.findChildViewById(rootView, id);
      if (suggestedGroup == null) {
        break missingId;
      }

      id = R.id.text_sub_title;
      TextView textSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (textSubTitle == null) {
        break missingId;
      }

      id = R.id.text_suggested_header;
      TextView textSuggestedHeader = ViewBindings.findChildViewById(rootView, id);
      if (textSuggestedHeader == null) {
        break missingId;
      }

      id = R.id.text_title;
      TextView textTitle = ViewBindings.findChildViewById(rootView, id);
      if (textTitle == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Reached only after all fourteen lookups succeed; rootView and mainArea are passed as the
      // same object, and the cast needs a CoordinatorLayout root.
      return new ActivityChatMessagesBinding((CoordinatorLayout) rootView, addImage, btnSend, etMessage, fabScrollBottom, iconAdvertPreview, iconOnline, mainArea, pbLoading, rvItems, rvSuggested, suggestedGroup, textSubTitle, textSuggestedHeader, textTitle, toolbar);
    }
    // id still holds the lookup that failed, so the message names that view's resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
