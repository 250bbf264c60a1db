/*
 * Gives typed access to the views of fragment_chat_compain, including the included progress
 * layout, which is wrapped in its own LayoutProgressBinding. The inflate overloads build the view
 * tree and pass its root to bind. bind resolves nine ids in field order, binds the included layout
 * as soon as its root view is found, and throws a NullPointerException naming the first absent id.
 * The root is expected to be a ConstraintLayout.
 */
package tj.somon.somontj.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import tj.somon.somontj.R;

/**
 * Binds fragment_chat_compain: the complaint form (text, block check box, send) and the success state, with the loader over both.
 */
public final class FragmentChatCompainBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnClose;

  @NonNull
  public final Button btnSubmit;

  @NonNull
  public final CheckBox cbBlock;

  /**
   * A ConstraintLayout Group: setting its visibility applies to every view it references, so the
   * form views can be shown or hidden as one.
   */
  @NonNull
  public final Group groupContent;

  @NonNull
  public final Group groupSuccess;

  /**
   * The included layout's binding rather than a view; its root is the view with id loader.
   */
  @NonNull
  public final LayoutProgressBinding loader;

  @NonNull
  public final RecyclerView rvItems;

  @NonNull
  public final EditText textReport;

  @NonNull
  public final TextView textTitle;

  private FragmentChatCompainBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnClose, @NonNull Button btnSubmit, @NonNull CheckBox cbBlock, @NonNull Group groupContent, @NonNull Group groupSuccess, @NonNull LayoutProgressBinding loader, @NonNull RecyclerView rvItems, @NonNull EditText textReport, @NonNull TextView textTitle) {
    this.rootView = rootView;
    this.btnClose = btnClose;
    this.btnSubmit = btnSubmit;
    this.cbBlock = cbBlock;
    this.groupContent = groupContent;
    this.groupSuccess = groupSuccess;
    this.loader = loader;
    this.rvItems = rvItems;
    this.textReport = textReport;
    this.textTitle = textTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentChatCompainBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the caller has to attach the returned root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentChatCompainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; when attachToParent is true, addView adds the
    // root and needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_chat_compain, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentChatCompainBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.btn_close;
      Button btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.btn_submit;
      Button btnSubmit = ViewBindings.findChildViewById(rootView, id);
      if (btnSubmit == null) {
        break missingId;
      }

      id = R.id.cb_block;
      CheckBox cbBlock = ViewBindings.findChildViewById(rootView, id);
      if (cbBlock == null) {
        break missingId;
      }

      id = R.id.group_content;
      Group groupContent = ViewBindings.findChildViewById(rootView, id);
      if (groupContent == null) {
        break missingId;
      }

      id = R.id.group_success;
      Group groupSuccess = ViewBindings.findChildViewById(rootView, id);
      if (groupSuccess == null) {
        break missingId;
      }

      id = R.id.loader;
      // Looked up as a plain View because it is the root of an included layout. Its typed wrapper
      // is made on the next step.
      View loader = ViewBindings.findChildViewById(rootView, id);
      if (loader == null) {
        break missingId;
      }
      // Bound before the remaining lookups, so an exception from the included layout surfaces
      // before rv_items, text_report or text_title are checked.
      LayoutProgressBinding binding_loader = LayoutProgressBinding.bind(loader);

      id = R.id.rv_items;
      RecyclerView rvItems = ViewBindings.findChildViewById(rootView, id);
      if (rvItems == null) {
        break missingId;
      }

      id = R.id.text_report;
      EditText textReport = ViewBindings.findChildViewById(rootView, id);
      if (textReport == null) {
        break missingId;
      }

      id = R.id.text_title;
      TextView textTitle = ViewBindings.findChildViewById(rootView, id);
      if (textTitle == null) {
        break missingId;
      }

      // Passes binding_loader, not the raw loader view. The root cast requires a ConstraintLayout.
      return new FragmentChatCompainBinding((ConstraintLayout) rootView, btnClose, btnSubmit, cbBlock, groupContent, groupSuccess, binding_loader, rvItems, textReport, textTitle);
    }
    // id holds the lookup that broke out; if the included root itself was absent, the message
    // names loader.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
