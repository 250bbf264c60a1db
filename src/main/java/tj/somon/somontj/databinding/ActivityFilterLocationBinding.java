/*
 * Gives typed access to the seventeen child views of the activity_filter_location layout, one of
 * them wrapped in a nested binding for an included layout. The inflate overloads build the view
 * tree and pass its root to bind. bind looks up each child by id in the order the fields are
 * declared. It throws a NullPointerException naming the first id it cannot find; otherwise it
 * calls the private constructor with every reference. getRoot returns the ConstraintLayout that
 * heads the tree.
 */
package tj.somon.somontj.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import tj.somon.somontj.R;
import tj.somon.somontj.view.AdDetailAction;

public final class ActivityFilterLocationBinding implements ViewBinding {
  /**
   * Top of the tree, exposed through getRoot; every public field below refers to a view inside it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The element with this id must be an AdDetailAction or a subclass; bind assigns the found view
   * to this type, so any other class fails there with ClassCastException.
   */
  @NonNull
  public final AdDetailAction applyLocation;

  @NonNull
  public final ImageView backButton;

  /**
   * A Guideline is a view as well, so it goes through the same required-view check as the visible
   * widgets.
   */
  @NonNull
  public final Guideline center;

  @NonNull
  public final RecyclerView cityList;

  @NonNull
  public final ImageView clearButton;

  @NonNull
  public final TextView currentRadius;

  @NonNull
  public final Button drawArea;

  @NonNull
  public final TextView drawAreaHint;

  /**
   * Holds the binding of the included layout, not the view itself; that layout's own views are
   * reached through this object.
   */
  @NonNull
  public final LayoutHintDialogLocationBinding drawAreaHintLayout;

  @NonNull
  public final View drawAreaLock;

  @NonNull
  public final EditText inputBox;

  @NonNull
  public final LinearLayout inputLayout;

  @NonNull
  public final ImageButton myLocation;

  @NonNull
  public final RecyclerView radiusList;

  @NonNull
  public final ImageView searchIcon;

  @NonNull
  public final ImageButton zoomMinus;

  @NonNull
  public final ImageButton zoomPlus;

  /**
   * Private, so every instance comes from bind with all seventeen references already checked for
   * null.
   */
  private ActivityFilterLocationBinding(@NonNull ConstraintLayout rootView,
      @NonNull AdDetailAction applyLocation, @NonNull ImageView backButton,
      @NonNull Guideline center, @NonNull RecyclerView cityList, @NonNull ImageView clearButton,
      @NonNull TextView currentRadius, @NonNull Button drawArea, @NonNull TextView drawAreaHint,
      @NonNull LayoutHintDialogLocationBinding drawAreaHintLayout, @NonNull View drawAreaLock,
      @NonNull EditText inputBox, @NonNull LinearLayout inputLayout,
      @NonNull ImageButton myLocation, @NonNull RecyclerView radiusList,
      @NonNull ImageView searchIcon, @NonNull ImageButton zoomMinus,
      @NonNull ImageButton zoomPlus) {
    this.rootView = rootView;
    this.applyLocation = applyLocation;
    this.backButton = backButton;
    this.center = center;
    this.cityList = cityList;
    this.clearButton = clearButton;
    this.currentRadius = currentRadius;
    this.drawArea = drawArea;
    this.drawAreaHint = drawAreaHint;
    this.drawAreaHintLayout = drawAreaHintLayout;
    this.drawAreaLock = drawAreaLock;
    this.inputBox = inputBox;
    this.inputLayout = inputLayout;
    this.myLocation = myLocation;
    this.radiusList = radiusList;
    this.searchIcon = searchIcon;
    this.zoomMinus = zoomMinus;
    this.zoomPlus = zoomPlus;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFilterLocationBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so nothing is attached and the caller must add the returned root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFilterLocationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given only for layout params; attach stays false so that the layout's own
    // root, not the parent, is returned and bound.
    View root = inflater.inflate(R.layout.activity_filter_location, parent, false);
    if (attachToParent) {
      // attachToParent true with a null parent fails here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFilterLocationBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Each lookup that returns null breaks to the throw below; reaching the return at the end of
    // this block means all seventeen were found.
    missingId: {
      id = R.id.applyLocation;
      AdDetailAction applyLocation = ViewBindings.findChildViewById(rootView, id);
      if (applyLocation == null) {
        break missingId;
      }

      id = R.id.backButton;
      ImageView backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.center;
      Guideline center = ViewBindings.findChildViewById(rootView, id);
      if (center == null) {
        break missingId;
      }

      id = R.id.cityList;
      RecyclerView cityList = ViewBindings.findChildViewById(rootView, id);
      if (cityList == null) {
        break missingId;
      }

      id = R.id.clearButton;
      ImageView clearButton = ViewBindings.findChildViewById(rootView, id);
      if (clearButton == null) {
        break missingId;
      }

      id = R.id.current_radius;
      TextView currentRadius = ViewBindings.findChildViewById(rootView, id);
      if (currentRadius == null) {
        break missingId;
      }

      id = R.id.draw_area;
      Button drawArea = ViewBindings.findChildViewById(rootView, id);
      if (drawArea == null) {
        break missingId;
      }

      id = R.id.draw_area_hint;
      TextView drawAreaHint = ViewBindings.findChildViewById(rootView, id);
      if (drawAreaHint == null) {
        break missingId;
      }

      id = R.id.draw_area_hint_layout;
      // The include's root is first fetched as a plain View, so the usual null check can report
      // draw_area_hint_layout by id before it is wrapped.
      View drawAreaHintView = ViewBindings.findChildViewById(rootView, id);
      if (drawAreaHintView == null) {
        break missingId;
      }
      // This call does not update id, so if it fails, the error comes from this call rather than
      // from the throw at the end of this method.
      LayoutHintDialogLocationBinding drawAreaHintLayout = LayoutHintDialogLocationBinding.bind(drawAreaHintView);

      id = R.id.draw_area_lock;
      View drawAreaLock = ViewBindings.findChildViewById(rootView, id);
      if (drawAreaLock == null) {
        break missingId;
      }

      id = R.id.inputBox;
      EditText inputBox = ViewBindings.findChildViewById(rootView, id);
      if (inputBox == null) {
        break missingId;
      }

      id = R.id.input_layout;
      LinearLayout inputLayout = ViewBindings.findChildViewById(rootView, id);
      if (inputLayout == null) {
        break missingId;
      }

      id = R.id.myLocation;
      ImageButton myLocation = ViewBindings.findChildViewById(rootView, id);
      if (myLocation == null) {
        break missingId;
      }

      id = R.id.radius_list;
      RecyclerView radiusList = ViewBindings.findChildViewById(rootView, id);
      if (radiusList == null) {
        break missingId;
      }

      id = R.id.searchIcon;
      ImageView searchIcon = ViewBindings.findChildViewById(rootView, id);
      if (searchIcon == null) {
        break missingId;
      }

      id = R.id.zoom_minus;
      ImageButton zoomMinus = ViewBindings.findChildViewById(rootView, id);
      if (zoomMinus == null) {
        break missingId;
      }

      id = R.id.zoom_plus;
      ImageButton zoomPlus = ViewBindings.findChildViewById(rootView, id);
      if (zoomPlus == null) {
        break missingId;
      }

      // The layout root must be a ConstraintLayout for this cast to succeed.
      return new ActivityFilterLocationBinding((ConstraintLayout) rootView, applyLocation,
          backButton, center, cityList, clearButton, currentRadius, drawArea, drawAreaHint,
          drawAreaHintLayout, drawAreaLock, inputBox, inputLayout, myLocation, radiusList, searchIcon,
          zoomMinus, zoomPlus);
    }
    // If every lookup up to draw_area_hint_layout succeeds and draw_area_lock is missing, id is
    // R.id.draw_area_lock here; only that name is reported, even when later views are also absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
