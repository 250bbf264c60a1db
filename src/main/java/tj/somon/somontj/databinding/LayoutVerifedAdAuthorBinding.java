/*
 * Binds the layout_verifed_ad_author hierarchy, whose root is a ConstraintLayout, to fields for a
 * guideline, three images and five text views. bind looks up each id under the root in field order
 * and stops at the first missing one, throwing with that id's resource name; the constructor runs
 * only after every lookup succeeded. rlBottom is not looked up at all. It is the root itself, so
 * rlBottom and getRoot return the same object.
 */
package tj.somon.somontj.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import tj.somon.somontj.R;

public final class LayoutVerifedAdAuthorBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Guideline guideline;

  @NonNull
  public final ImageView ivAvatar;

  @NonNull
  public final ImageView ivPresence;

  @NonNull
  public final ImageView ivVerified;

  /**
   * Refers to the same ConstraintLayout as rootView, not to a child, so changes made through it
   * apply to the whole layout.
   */
  @NonNull
  public final ConstraintLayout rlBottom;

  @NonNull
  public final TextView tvAllAuthorsAds;

  @NonNull
  public final TextView tvAuthorFrom;

  @NonNull
  public final TextView tvCustomFields;

  @NonNull
  public final TextView tvUserName;

  @NonNull
  public final TextView tvVerifySeller;

  /**
   * Parameter order must match the call in bind; the five TextView parameters are interchangeable
   * to the compiler.
   */
  private LayoutVerifedAdAuthorBinding(@NonNull ConstraintLayout rootView,
      @NonNull Guideline guideline, @NonNull ImageView ivAvatar, @NonNull ImageView ivPresence,
      @NonNull ImageView ivVerified, @NonNull ConstraintLayout rlBottom,
      @NonNull TextView tvAllAuthorsAds, @NonNull TextView tvAuthorFrom,
      @NonNull TextView tvCustomFields, @NonNull TextView tvUserName,
      @NonNull TextView tvVerifySeller) {
    this.rootView = rootView;
    this.guideline = guideline;
    this.ivAvatar = ivAvatar;
    this.ivPresence = ivPresence;
    this.ivVerified = ivVerified;
    this.rlBottom = rlBottom;
    this.tvAllAuthorsAds = tvAllAuthorsAds;
    this.tvAuthorFrom = tvAuthorFrom;
    this.tvCustomFields = tvCustomFields;
    this.tvUserName = tvUserName;
    this.tvVerifySeller = tvVerifySeller;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutVerifedAdAuthorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutVerifedAdAuthorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When a parent is given, it only lends layout params here. With attachToRoot false the
    // inflater returns the new root, which bind needs. addView below attaches it when
    // attachToParent is true and throws if parent is null.
    View root = inflater.inflate(R.layout.layout_verifed_ad_author, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutVerifedAdAuthorBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.guideline;
      Guideline guideline = ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }

      id = R.id.ivAvatar;
      ImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.ivPresence;
      ImageView ivPresence = ViewBindings.findChildViewById(rootView, id);
      if (ivPresence == null) {
        break missingId;
      }

      id = R.id.ivVerified;
      ImageView ivVerified = ViewBindings.findChildViewById(rootView, id);
      if (ivVerified == null) {
        break missingId;
      }

      // No lookup is made and id is not updated: the root is taken as rlBottom, so a missing view
      // is never reported under this name. A root that is not a ConstraintLayout throws
      // ClassCastException here, before the remaining text views are checked.
      ConstraintLayout rlBottom = (ConstraintLayout) rootView;

      id = R.id.tvAllAuthorsAds;
      TextView tvAllAuthorsAds = ViewBindings.findChildViewById(rootView, id);
      if (tvAllAuthorsAds == null) {
        break missingId;
      }

      id = R.id.tvAuthorFrom;
      TextView tvAuthorFrom = ViewBindings.findChildViewById(rootView, id);
      if (tvAuthorFrom == null) {
        break missingId;
      }

      id = R.id.tvCustomFields;
      TextView tvCustomFields = ViewBindings.findChildViewById(rootView, id);
      if (tvCustomFields == null) {
        break missingId;
      }

      id = R.id.tvUserName;
      TextView tvUserName = ViewBindings.findChildViewById(rootView, id);
      if (tvUserName == null) {
        break missingId;
      }

      id = R.id.tvVerifySeller;
      TextView tvVerifySeller = ViewBindings.findChildViewById(rootView, id);
      if (tvVerifySeller == null) {
        break missingId;
      }

      // The root is cast a second time for rootView; both casts apply to the same object.
      return new LayoutVerifedAdAuthorBinding((ConstraintLayout) rootView, guideline, ivAvatar,
          ivPresence, ivVerified, rlBottom, tvAllAuthorsAds, tvAuthorFrom, tvCustomFields,
          tvUserName, tvVerifySeller);
    }
    // Example: with ivPresence absent, guideline and ivAvatar are found, the ivPresence lookup
    // breaks out, and the message carries ivPresence's resource name; ivVerified and later ids are
    // never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
