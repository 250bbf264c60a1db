/*
 * Inflates or wraps item_select_language and holds its LinearLayout root with two ImageViews and
 * one TextView found inside it. inflate passes the new view to bind, which looks up image_flag,
 * image_radio and text_language in that order. It builds the holder only when all three are
 * present and throws otherwise.
 */
package tj.somon.somontj.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import tj.somon.somontj.R;

/**
 * Binds item_select_language: a language with its flag and whether it is the chosen one.
 */
public final class ItemSelectLanguageBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imageFlag;

  @NonNull
  public final ImageView imageRadio;

  @NonNull
  public final TextView textLanguage;

  private ItemSelectLanguageBinding(@NonNull LinearLayout rootView, @NonNull ImageView imageFlag, @NonNull ImageView imageRadio, @NonNull TextView textLanguage) {
    this.rootView = rootView;
    this.imageFlag = imageFlag;
    this.imageRadio = imageRadio;
    this.textLanguage = textLanguage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSelectLanguageBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's XML layout attributes yield no layout params, and the row is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSelectLanguageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the returned view the row itself. attachToParent true requires a
    // non-null parent, since addView is then called on it.
    View root = inflater.inflate(R.layout.item_select_language, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSelectLanguageBinding bind(@NonNull View rootView) {
    // The views are looked up in field order; the first missing one is named in the exception.
    int id;
    missingId: {
      id = R.id.image_flag;
      ImageView imageFlag = ViewBindings.findChildViewById(rootView, id);
      if (imageFlag == null) {
        break missingId;
      }

      id = R.id.image_radio;
      ImageView imageRadio = ViewBindings.findChildViewById(rootView, id);
      if (imageRadio == null) {
        break missingId;
      }

      id = R.id.text_language;
      TextView textLanguage = ViewBindings.findChildViewById(rootView, id);
      if (textLanguage == null) {
        break missingId;
      }

      return new ItemSelectLanguageBinding((LinearLayout) rootView, imageFlag, imageRadio, textLanguage);
    }
    // With image_flag found but image_radio missing, id is R.id.image_radio here and the message
    // ends in id/image_radio.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
