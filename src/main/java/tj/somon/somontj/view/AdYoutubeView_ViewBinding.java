/*
 * Butter Knife binding for AdYoutubeView that finds the two StatelyEditText fields by id in source
 * and stores them on the target. unbind nulls both fields. It works only once, because target is
 * cleared and a second call throws IllegalStateException.
 */
package tj.somon.somontj.view;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import tj.somon.somontj.R;
import tj.somon.somontj.view.text.StatelyEditText;

public class AdYoutubeView_ViewBinding implements Unbinder {
  private AdYoutubeView target;

  public AdYoutubeView_ViewBinding(AdYoutubeView target, View source) {
    this.target = target;

    target.etYoutube = Utils.findRequiredViewAsType(source, R.id.ad_youtube_ref, "field 'etYoutube'", StatelyEditText.class);
    target.etReferenceNumber = Utils.findRequiredViewAsType(source, R.id.ad_reference_number, "field 'etReferenceNumber'", StatelyEditText.class);
  }

  @Override
  public void unbind() {
    AdYoutubeView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etYoutube = null;
    target.etReferenceNumber = null;
  }
}
