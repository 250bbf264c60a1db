/*
 * Shows chat messages from a Firebase query as rows. FirebaseRecyclerAdapter drives the flow: it
 * inflates a holder per row in onCreateViewHolder, binds each message in onBindViewHolder, and
 * calls onDataChanged after updates, which is passed on to an optional listener.
 */
package tj.somon.somontj.ui.chat.adapter

import android.view.LayoutInflater
import android.view.ViewGroup

import com.firebase.ui.database.FirebaseRecyclerAdapter
import com.firebase.ui.database.FirebaseRecyclerOptions

import tj.somon.somontj.R
import tj.somon.somontj.model.chat.ChatMessage
import tj.somon.somontj.ui.chat.ChatMessageHolder

class ChatAdapter(
        val userId: Int,
        options: FirebaseRecyclerOptions<ChatMessage>
) : FirebaseRecyclerAdapter<ChatMessage, ChatMessageHolder>(options) {

    /**
     * Set by the screen that owns the adapter; if it is null, data updates reach no one.
     */
    var dataChangedListener: (() -> Unit)? = null

    override fun onCreateViewHolder(
            parent: ViewGroup,
            viewType: Int
    ): ChatMessageHolder {
        return ChatMessageHolder(
                LayoutInflater.from(parent.context)
                        .inflate(R.layout.content_chat_message, parent, false)
        )
    }

    override fun onDataChanged() {
        dataChangedListener?.invoke()
    }

    override fun onBindViewHolder(
            holder: ChatMessageHolder,
            position: Int,
            model: ChatMessage
    ) {
        // The fourth argument is true only when the message's senderId equals userId; the other
        // arguments are always false or null here.
        holder.bind(
                model,
                false,
                null,
                model.senderId == userId,
                false
        )
    }
}
