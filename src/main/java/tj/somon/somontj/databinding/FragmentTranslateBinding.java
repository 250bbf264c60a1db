/*
 * Inflates the translate screen's layout, or binds an existing one, and returns typed references
 * to its root, loading indicator, language list and message text. Both inflate overloads end in
 * bind, which does every lookup. A view missing from the layout therefore fails at once, with one
 * exception naming its id, instead of leaving a null field to fail later.
 */
package tj.somon.somontj.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import tj.somon.somontj.R;

/**
 * Binds fragment_translate: the language chips, the message text and the progress of a translation.
 */
public final class FragmentTranslateBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ProgressBar pbLoading;

  @NonNull
  public final RecyclerView rvLanguages;

  @NonNull
  public final TextView textMessage;

  private FragmentTranslateBinding(@NonNull LinearLayout rootView, @NonNull ProgressBar pbLoading, @NonNull RecyclerView rvLanguages, @NonNull TextView textMessage) {
    this.rootView = rootView;
    this.pbLoading = pbLoading;
    this.rvLanguages = rvLanguages;
    this.textMessage = textMessage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTranslateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTranslateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the root gets the parent's layout params, but attaching is left to
    // the next line; attachToParent true with a null parent fails in addView.
    View root = inflater.inflate(R.layout.fragment_translate, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs on the new root either way, so an inflated and an attached root are checked the
    // same way.
    return bind(root);
  }

  @NonNull
  public static FragmentTranslateBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.pb_loading;
      ProgressBar pbLoading = ViewBindings.findChildViewById(rootView, id);
      if (pbLoading == null) {
        break missingId;
      }

      id = R.id.rv_languages;
      RecyclerView rvLanguages = ViewBindings.findChildViewById(rootView, id);
      if (rvLanguages == null) {
        break missingId;
      }

      id = R.id.text_message;
      TextView textMessage = ViewBindings.findChildViewById(rootView, id);
      if (textMessage == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayout; any other root type throws
      // ClassCastException here after all three lookups succeeded.
      return new FragmentTranslateBinding((LinearLayout) rootView, pbLoading, rvLanguages, textMessage);
    }
    // id still holds the resource id of the lookup that failed. For example, if only the list is
    // absent, id is R.id.rv_languages and the message ends with that id's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
