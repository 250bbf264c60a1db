/*
 * Adapter item for one chat message. It carries the message, its prepared spanned text, a key and
 * two display flags, and hands them to ChatMessageHolder when FastAdapter binds a row.
 */
package tj.somon.somontj.ui.chat;

import android.text.Spanned;
import android.view.View;

import com.mikepenz.fastadapter.items.AbstractItem;

import java.util.List;

import tj.somon.somontj.R;
import tj.somon.somontj.model.chat.ChatMessage;

class ChatMessageItem extends AbstractItem<ChatMessageItem, ChatMessageHolder> {
    private ChatMessage mChatMessage;
    private Spanned mText;
    private String mKey;
    private boolean mShowMessageStatus;
    private boolean imagesAvailable;

    ChatMessageItem(final ChatMessage aChatMessage, String aKey, final Spanned aText, final boolean aShowMessageStatus) {
        mChatMessage = aChatMessage;
        mText = aText;
        mKey = aKey;
        mShowMessageStatus = aShowMessageStatus;
        // The identifier is the key's hashCode, so items built with equal keys share an
        // identifier.
        withIdentifier(aKey.hashCode());
    }

    /**
     * The four-argument constructor leaves imagesAvailable false, so only this one can enable
     * image markup parsing.
     */
    ChatMessageItem(final ChatMessage aChatMessage, String aKey, final Spanned aText, boolean aImagesAvailable, final boolean aShowMessageStatus) {
        this(aChatMessage, aKey, aText, aShowMessageStatus);
        imagesAvailable = aImagesAvailable;
    }

    @Override
    public int getLayoutRes() {
        return R.layout.content_chat_message;
    }

    @Override
    public void bindView(final ChatMessageHolder holder, final List<Object> payloads) {
        super.bindView(holder, payloads);
        // isAdminChat is always passed as true, so other people's messages always get the avatar,
        // admin background and jewel tint.
        holder.bind(mChatMessage, imagesAvailable, mText, mShowMessageStatus, true);
    }

    @Override
    public void unbindView(final ChatMessageHolder holder) {
        holder.unBind();
        super.unbindView(holder);
    }

    @Override
    public int getType() {
        // Serves as the view type for this item's rows.
        return R.id.text_chat_item_id;
    }

    @Override
    public ChatMessageHolder getViewHolder(final View aView) {
        return new ChatMessageHolder(aView);
    }

    ChatMessage getChatMessage() {
        return mChatMessage;
    }

    public long getTimestamp() {
        return mChatMessage.timestamp;
    }

    public Spanned getSpannedText() {
        return mText;
    }
}
