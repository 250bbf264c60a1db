/*
 * Binds the fragment_debug layout to public fields: a ScrollView holding a start button, three
 * text fields and a switch, so a screen can read and set them directly. The inflate overloads
 * inflate the layout, optionally attach it to a parent, and pass the root to bind. bind resolves
 * the five children one at a time and builds the holder only when every one exists; otherwise it
 * throws.
 */
package tj.somon.somontj.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ScrollView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import tj.somon.somontj.R;

public final class FragmentDebugBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final Button btnStart;

  @NonNull
  public final EditText etApiVersion;

  @NonNull
  public final EditText etPort;

  @NonNull
  public final EditText etServer;

  @NonNull
  public final SwitchCompat switchChucker;

  /**
   * Private, so that only bind, after all five lookups have succeeded, can create an instance.
   */
  private FragmentDebugBinding(@NonNull ScrollView rootView, @NonNull Button btnStart, @NonNull EditText etApiVersion, @NonNull EditText etPort, @NonNull EditText etServer, @NonNull SwitchCompat switchChucker) {
    this.rootView = rootView;
    this.btnStart = btnStart;
    this.etApiVersion = etApiVersion;
    this.etPort = etPort;
    this.etServer = etServer;
    this.switchChucker = switchChucker;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDebugBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDebugBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with attach false so the inflater sizes the root for that parent.
    // attachToParent true then needs a non-null parent, or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.fragment_debug, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDebugBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress, so after a break it names the first missing child.
    // With btnStart present and etPort absent, the message names etPort even if etServer is
    // missing too.
    int id;
    missingId: {
      id = R.id.btnStart;
      Button btnStart = ViewBindings.findChildViewById(rootView, id);
      if (btnStart == null) {
        break missingId;
      }

      id = R.id.etApiVersion;
      EditText etApiVersion = ViewBindings.findChildViewById(rootView, id);
      if (etApiVersion == null) {
        break missingId;
      }

      id = R.id.etPort;
      EditText etPort = ViewBindings.findChildViewById(rootView, id);
      if (etPort == null) {
        break missingId;
      }

      id = R.id.etServer;
      EditText etServer = ViewBindings.findChildViewById(rootView, id);
      if (etServer == null) {
        break missingId;
      }

      id = R.id.switchChucker;
      SwitchCompat switchChucker = ViewBindings.findChildViewById(rootView, id);
      if (switchChucker == null) {
        break missingId;
      }

      // The root must be a ScrollView, or this cast throws ClassCastException rather than the
      // missing-view exception.
      return new FragmentDebugBinding((ScrollView) rootView, btnStart, etApiVersion, etPort, etServer, switchChucker);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
