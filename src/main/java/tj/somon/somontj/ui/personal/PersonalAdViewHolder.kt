/*
 * Wraps one advert row view for a RecyclerView, binding its layout once per holder.
 */
package tj.somon.somontj.ui.personal

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import tj.somon.somontj.databinding.MyAdItemBinding

class PersonalAdViewHolder(view: View) : RecyclerView.ViewHolder(view) {

    val binding = MyAdItemBinding.bind(view)
}
