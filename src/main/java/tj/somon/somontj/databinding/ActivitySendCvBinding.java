/*
 * Holds the views of the activity_send_cv layout under a FrameLayout root: two buttons, a clear
 * icon, three EditTextComponent panels, a toolbar, two texts, and an included progress layout
 * wrapped in LayoutProgressBinding. The inflate overloads inflate the layout and pass its root to
 * bind. bind fetches the ten views by id one after another, binds the include as soon as it is
 * found, and throws a NullPointerException naming the first id it cannot find. A binding is built
 * only when every lookup succeeded, so all its fields are non-null.
 */
package tj.somon.somontj.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.MaterialToolbar;

import tj.somon.somontj.R;
import tj.somon.somontj.view.EditTextComponent;

public final class ActivitySendCvBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final Button btnAttachCv;

  @NonNull
  public final Button btnSendCV;

  @NonNull
  public final ImageView ivClearAttachFile;

  /**
   * Nested binding for the included progress layout; its views are reached through it rather than
   * as fields here.
   */
  @NonNull
  public final LayoutProgressBinding layoutProgress;

  @NonNull
  public final EditTextComponent pnlEmail;

  @NonNull
  public final EditTextComponent pnlMessage;

  @NonNull
  public final EditTextComponent pnlPhone;

  @NonNull
  public final MaterialToolbar toolbar;

  @NonNull
  public final TextView tvAttachCvInfo;

  @NonNull
  public final TextView tvInfoCv;

  private ActivitySendCvBinding(@NonNull FrameLayout rootView, @NonNull Button btnAttachCv, @NonNull Button btnSendCV, @NonNull ImageView ivClearAttachFile, @NonNull LayoutProgressBinding layoutProgress, @NonNull EditTextComponent pnlEmail, @NonNull EditTextComponent pnlMessage, @NonNull EditTextComponent pnlPhone, @NonNull MaterialToolbar toolbar, @NonNull TextView tvAttachCvInfo, @NonNull TextView tvInfoCv) {
    this.rootView = rootView;
    this.btnAttachCv = btnAttachCv;
    this.btnSendCV = btnSendCV;
    this.ivClearAttachFile = ivClearAttachFile;
    this.layoutProgress = layoutProgress;
    this.pnlEmail = pnlEmail;
    this.pnlMessage = pnlMessage;
    this.pnlPhone = pnlPhone;
    this.toolbar = toolbar;
    this.tvAttachCvInfo = tvAttachCvInfo;
    this.tvInfoCv = tvInfoCv;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySendCvBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySendCvBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached. addView attaches the root afterwards and needs a non-null parent when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.activity_send_cv, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySendCvBinding bind(@NonNull View rootView) {
    int id;
    // A null from any lookup breaks out of this labelled block with id still holding that view's
    // id, skipping the remaining lookups and the constructor.
    missingId: {
      id = R.id.btnAttachCv;
      Button btnAttachCv = ViewBindings.findChildViewById(rootView, id);
      if (btnAttachCv == null) {
        break missingId;
      }

      id = R.id.btnSendCV;
      Button btnSendCV = ViewBindings.findChildViewById(rootView, id);
      if (btnSendCV == null) {
        break missingId;
      }

      id = R.id.ivClearAttachFile;
      ImageView ivClearAttachFile = ViewBindings.findChildViewById(rootView, id);
      if (ivClearAttachFile == null) {
        break missingId;
      }

      id = R.id.layoutProgress;
      View layoutProgress = ViewBindings.findChildViewById(rootView, id);
      if (layoutProgress == null) {
        break missingId;
      }
      // Binding the include right after finding it means a failure inside
      // LayoutProgressBinding.bind comes before any of the later lookups are tried.
      LayoutProgressBinding binding_layoutProgress = LayoutProgressBinding.bind(layoutProgress);

      id = R.id.pnlEmail;
      // findChildViewById is generic, so the type check happens at this assignment. A view with
      // this id that is not an EditTextComponent throws ClassCastException rather than breaking
      // out.
      EditTextComponent pnlEmail = ViewBindings.findChildViewById(rootView, id);
      if (pnlEmail == null) {
        break missingId;
      }

      id = R.id.pnlMessage;
      EditTextComponent pnlMessage = ViewBindings.findChildViewById(rootView, id);
      if (pnlMessage == null) {
        break missingId;
      }

      id = R.id.pnlPhone;
      EditTextComponent pnlPhone = ViewBindings.findChildViewById(rootView, id);
      if (pnlPhone == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tvAttachCvInfo;
      TextView tvAttachCvInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvAttachCvInfo == null) {
        break missingId;
      }

      id = R.id.tvInfoCv;
      TextView tvInfoCv = ViewBindings.findChildViewById(rootView, id);
      if (tvInfoCv == null) {
        break missingId;
      }

      // The argument order must match the private constructor's parameters, and the root cast
      // needs a FrameLayout top view.
      return new ActivitySendCvBinding((FrameLayout) rootView, btnAttachCv, btnSendCV, ivClearAttachFile, binding_layoutProgress, pnlEmail, pnlMessage, pnlPhone, toolbar, tvAttachCvInfo, tvInfoCv);
    }
    // Example: if only tvInfoCv were absent, the first nine lookups pass, id holds R.id.tvInfoCv,
    // and the message names that id's resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
