package tj.somon.somontj.ui.chat;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.request.RequestOptions;
import com.mikepenz.fastadapter.items.AbstractItem;

import java.util.List;

import org.joda.time.LocalDateTime;

import timber.log.Timber;

import tj.somon.somontj.R;
import tj.somon.somontj.helper.GlideLarixon;
import tj.somon.somontj.helper.VigoCategory;
import tj.somon.somontj.model.AppCustomization;
import tj.somon.somontj.model.chat.ChatAdvert;
import tj.somon.somontj.model.chat.ChatMessage;
import tj.somon.somontj.model.chat.ChatRoom;
import tj.somon.somontj.utils.ServerTimeProvider;

/**
 * Row for one chat room. Sorting puts the ADMIN_CHAT_ID room first, then rooms by newest last
 * message, with rooms that have no message last.
 */
public class ChatRoomItem extends AbstractItem<ChatRoomItem, ChatRoomItem.ChatRoomHolder> implements Comparable<ChatRoomItem> {

    static final String ADMIN_CHAT_ID = "0";
    static final String ADMIN_MASS_CHAT_ID = "00";

    private ChatRoom mChatRoom;
    private int mUnreadCount;
    private ChatMessage mLastMessage;

    /**
     * -1 means no local icon. Any other value is a drawable loaded in place of the advert image.
     */
    private int mResourcesId = -1;
    private CharSequence mText;
    private int mUnreadCount2;
    private boolean mPresence;

    @Override
    public int getLayoutRes() {
        return R.layout.content_chat_topic;
    }

    @Override
    public void bindView(final ChatRoomHolder holder, final List<Object> payloads) {
        super.bindView(holder, payloads);
        holder.bind(this);
    }

    @Override
    public void unbindView(final ChatRoomHolder holder) {
        holder.unbind();
        super.unbindView(holder);
    }

    @Override
    public int getType() {
        return R.id.chat_room_id;
    }

    @Override
    public ChatRoomHolder getViewHolder(final View v) {
        return new ChatRoomHolder(v);
    }

    @Override
    public int compareTo(final ChatRoomItem aChatRoomItem) {
        // The admin room wins before any timestamp check, whichever side it is on.
        if (ADMIN_CHAT_ID.equals(aChatRoomItem.getChatId())) {
            return 1;
        }
        if (ADMIN_CHAT_ID.equals(getChatId())) {
            return -1;
        }
        if (mLastMessage == null && aChatRoomItem.mLastMessage == null) {
            return 0;
        }
        if (aChatRoomItem.mLastMessage == null || mLastMessage == null) {
            return mLastMessage != null ? -1 : 1;
        } else {
            // A later last message sorts earlier; for example, 2000 against 1000 gives -1.
            return (mLastMessage.timestamp - aChatRoomItem.mLastMessage.timestamp) > 0 ? -1 : 1;
        }
    }

    @NonNull
    @Override
    public String toString() {
        return "ChatRoomItem{" +
                "mUnreadCount=" + mUnreadCount +
                ", mLastMessage=" + mLastMessage +
                ", mChatRoom=" + mChatRoom +
                '}';
    }

    public ChatRoomItem withResources(int aResourcesId) {
        mResourcesId = aResourcesId;
        return this;
    }

    public ChatRoomItem withChat(ChatRoom aChatRoom) {
        mChatRoom = aChatRoom;
        // The room id's hash becomes the item identifier, so aChatRoom and its id must be
        // non-null.
        withIdentifier(aChatRoom.id.hashCode());
        return this;
    }

    public ChatRoomItem withUnreadCount(int aUnreadCount) {
        mUnreadCount = aUnreadCount;
        return this;
    }

    public ChatRoomItem withUnreadCount2(int aUnreadCount) {
        mUnreadCount2 = aUnreadCount;
        return this;
    }

    public ChatRoomItem withLastMessage(ChatMessage aLastMessage) {
        mLastMessage = aLastMessage;
        // Without a styled text the raw message text is shown; a null message clears it.
        mText = aLastMessage == null ? null : aLastMessage.text;
        return this;
    }

    public ChatRoomItem withLastMessage(final ChatMessage aChatMessage, final CharSequence aSpannedText) {
        mLastMessage = aChatMessage;
        mText = aSpannedText;
        return this;
    }

    public ChatRoomItem withPresence(boolean aPresence) {
        mPresence = aPresence;
        return this;
    }

    public ChatMessage getLastMessage() {
        return mLastMessage;
    }

    public ChatRoom getChatRoom() {
        return mChatRoom;
    }

    public String getChatId() {
        return mChatRoom != null ? mChatRoom.id : null;
    }

    public long getUnreadCount() {
        return mUnreadCount;
    }

    static class ChatRoomHolder extends RecyclerView.ViewHolder {
        private final ImageView mIvTopic;
        private final TextView mTvTopicTitle;
        private final TextView mTvTopicAuthor;
        private final TextView mTvTopicTime;
        private final TextView mTvTopicMessage;
        private final TextView mTvTopicUnreadCount;
        private final ImageView mIvPresence;

        ChatRoomHolder(final View aItemView) {
            super(aItemView);
            mIvTopic = aItemView.findViewById(R.id.ivTopic);
            mTvTopicTitle = aItemView.findViewById(R.id.tvTopicTitle);
            mTvTopicAuthor = aItemView.findViewById(R.id.tvTopicAuthor);
            mTvTopicTime = aItemView.findViewById(R.id.tvTopicTime);
            mTvTopicMessage = aItemView.findViewById(R.id.tvTopicMessage);
            mTvTopicUnreadCount = aItemView.findViewById(R.id.tvTopicUnreadCount);
            // The badge and the presence dot start hidden until bind decides whether to show them.
            mTvTopicUnreadCount.setVisibility(View.GONE);
            mIvPresence = aItemView.findViewById(R.id.ivPresence);
            mIvPresence.setVisibility(View.GONE);
        }

        public void bind(ChatRoomItem aItem) {
            final ChatRoom chatRoom = aItem.mChatRoom;
            if (chatRoom.hidden) {
                // Hidden rooms stay in the adapter, but their row is set to GONE.
                itemView.setVisibility(View.GONE);
            } else {
                itemView.setVisibility(View.VISIBLE);
            }

            Timber.v("bind: %s", aItem);

            @Nullable ChatAdvert advert = chatRoom.advert;

            if (advert != null && !TextUtils.isEmpty(advert.image)) {
                String image;
                // Absolute URLs are used as given. A relative path is appended to the server
                // address and stripped of double quotes.
                if (advert.image.startsWith("http")) {
                    image = advert.image;
                } else {
                    image = AppCustomization.getServerAddress() + advert.image;
                    image = image.replaceAll("\"", "");
                }
                Timber.v("Loading image: %s", image);
                Context context = itemView.getContext();
                RequestOptions options = RequestOptions.circleCropTransform();
                "Golf".equalsIgnoreCase(Build.MODEL);
                options = options.placeholder(R.drawable.ic_circle_24dp);
                GlideLarixon.Companion.with(context.getApplicationContext()).load(image, VigoCategory.IMAGE).apply(options).into(mIvTopic);
            }
            // This loads after the advert image into the same view, so a set resource icon is what
            // the row ends up showing.
            if (aItem.mResourcesId != -1) {
                Context context = itemView.getContext();
                GlideLarixon.Companion.with(context.getApplicationContext())
                        .load(aItem.mResourcesId)
                        .apply(RequestOptions.circleCropTransform())
                        .into(mIvTopic);
            }
            if (advert != null) {
                mTvTopicTitle.setText(advert.title);
            }

            if (chatRoom.customer != null) {
                mTvTopicAuthor.setText(chatRoom.customer.name);
            } else if (chatRoom.seller != null) {
                mTvTopicAuthor.setText(chatRoom.seller.name);
            }

            // The badge shows the sum of both unread counts, so 2 and 3 show "5"; a sum of zero
            // hides it.
            if (aItem.mUnreadCount + aItem.mUnreadCount2 > 0) {
                mTvTopicUnreadCount.setVisibility(View.VISIBLE);
                mTvTopicUnreadCount.setText(String.valueOf(aItem.mUnreadCount + aItem.mUnreadCount2));
            } else {
                mTvTopicUnreadCount.setVisibility(View.GONE);
            }

            mTvTopicMessage.setText(aItem.mText);

            if (aItem.mLastMessage != null) {
                final long timestamp = aItem.mLastMessage.timestamp;
                // The timestamp is compared with server time rather than the device clock. A
                // different year shows "dd.MM.yyyy", the same year but a different day shows
                // "dd.MM", and the same day shows "HH:mm".
                final long now = ServerTimeProvider.now();
                final LocalDateTime lastMessageDateTime = new LocalDateTime(timestamp);
                final LocalDateTime currentDateTime = new LocalDateTime(now);
                if (lastMessageDateTime.getYear() != currentDateTime.getYear()) {
                    mTvTopicTime.setText(lastMessageDateTime.toString("dd.MM.yyyy"));
                } else if (lastMessageDateTime.getDayOfYear() != currentDateTime.getDayOfYear()) {
                    mTvTopicTime.setText(lastMessageDateTime.toString("dd.MM"));
                } else {
                    mTvTopicTime.setText(lastMessageDateTime.toString("HH:mm"));
                }
            }

            mIvPresence.setVisibility(aItem.mPresence ? View.VISIBLE : View.GONE);
        }

        /**
         * Clears texts, image and indicators so a recycled row shows nothing from its previous
         * room.
         */
        public void unbind() {
            mTvTopicAuthor.setText(null);
            mTvTopicMessage.setText(null);
            mTvTopicTime.setText(null);
            mTvTopicUnreadCount.setText(null);
            mIvTopic.setImageDrawable(null);
            mTvTopicUnreadCount.setVisibility(View.GONE);
            mIvPresence.setVisibility(View.GONE);
        }

    }

}
