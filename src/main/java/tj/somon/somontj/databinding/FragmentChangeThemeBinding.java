/*
 * Wraps the views of fragment_change_theme so callers reach the radio group and its three mode
 * buttons as typed fields. Each inflate path finishes in bind. bind resolves the four ids in field
 * order and either builds the binding around the LinearLayout root or throws a
 * NullPointerException naming the missing id.
 */
package tj.somon.somontj.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import tj.somon.somontj.R;

/**
 * Binds fragment_change_theme: the light, dark and system theme choices. Each button's tag holds
 * its AppCompatDelegate night mode.
 */
public final class FragmentChangeThemeBinding implements ViewBinding {
  /**
   * The layout's root, returned by getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RadioButton radioModeDark;

  @NonNull
  public final RadioButton radioModeLight;

  @NonNull
  public final RadioButton radioModeSystemDefault;

  @NonNull
  public final RadioGroup radioThemes;

  private FragmentChangeThemeBinding(@NonNull LinearLayout rootView, @NonNull RadioButton radioModeDark, @NonNull RadioButton radioModeLight, @NonNull RadioButton radioModeSystemDefault, @NonNull RadioGroup radioThemes) {
    this.rootView = rootView;
    this.radioModeDark = radioModeDark;
    this.radioModeLight = radioModeLight;
    this.radioModeSystemDefault = radioModeSystemDefault;
    this.radioThemes = radioThemes;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentChangeThemeBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root's layout attributes have no parent to resolve against, and the
    // caller attaches the view itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentChangeThemeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout params; attaching happens through addView below, which
    // needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_change_theme, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentChangeThemeBinding bind(@NonNull View rootView) {
    // The views are looked up in field order; the first missing one is named in the exception.
    int id;
    missingId: {
      id = R.id.radio_mode_dark;
      RadioButton radioModeDark = ViewBindings.findChildViewById(rootView, id);
      if (radioModeDark == null) {
        break missingId;
      }

      id = R.id.radio_mode_light;
      RadioButton radioModeLight = ViewBindings.findChildViewById(rootView, id);
      if (radioModeLight == null) {
        break missingId;
      }

      id = R.id.radio_mode_system_default;
      RadioButton radioModeSystemDefault = ViewBindings.findChildViewById(rootView, id);
      if (radioModeSystemDefault == null) {
        break missingId;
      }

      id = R.id.radio_themes;
      // Found by id under the same root as the buttons; bind does not check that the three buttons
      // sit inside this group.
      RadioGroup radioThemes = ViewBindings.findChildViewById(rootView, id);
      if (radioThemes == null) {
        break missingId;
      }

      // The root is cast, so bind must receive the LinearLayout root of this layout, not one of
      // its children.
      return new FragmentChangeThemeBinding((LinearLayout) rootView, radioModeDark, radioModeLight, radioModeSystemDefault, radioThemes);
    }
    // id still holds the lookup that broke out, so the message names exactly one missing view even
    // if several are absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
