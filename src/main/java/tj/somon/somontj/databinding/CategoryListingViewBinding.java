/*
 * Inflates category_listing_view and binds its title TextView, its RecyclerView content panel and
 * its tvExpand TextView under a LinearLayout root. Callers get the three views as public fields
 * only after bind has confirmed that all of them exist. The lookups run in the order page_title,
 * pnl_content, tv_expand, and the first one missing ends binding with an exception.
 */
package tj.somon.somontj.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import tj.somon.somontj.R;

public final class CategoryListingViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView pageTitle;

  @NonNull
  public final RecyclerView pnlContent;

  @NonNull
  public final TextView tvExpand;

  private CategoryListingViewBinding(@NonNull LinearLayout rootView, @NonNull TextView pageTitle, @NonNull RecyclerView pnlContent, @NonNull TextView tvExpand) {
    this.rootView = rootView;
    this.pageTitle = pageTitle;
    this.pnlContent = pnlContent;
    this.tvExpand = tvExpand;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CategoryListingViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CategoryListingViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets parent with attach set to false so it can build layout params from it.
    // Attaching is then done by hand, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.category_listing_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CategoryListingViewBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Each step overwrites id before its lookup, so when the block is left early, id still holds
    // the view that failed. For example, if pnl_content is absent, the message names pnl_content
    // and tv_expand is never searched.
    missingId: {
      id = R.id.page_title;
      TextView pageTitle = ViewBindings.findChildViewById(rootView, id);
      if (pageTitle == null) {
        break missingId;
      }

      id = R.id.pnl_content;
      RecyclerView pnlContent = ViewBindings.findChildViewById(rootView, id);
      if (pnlContent == null) {
        break missingId;
      }

      id = R.id.tv_expand;
      TextView tvExpand = ViewBindings.findChildViewById(rootView, id);
      if (tvExpand == null) {
        break missingId;
      }

      return new CategoryListingViewBinding((LinearLayout) rootView, pageTitle, pnlContent, tvExpand);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
