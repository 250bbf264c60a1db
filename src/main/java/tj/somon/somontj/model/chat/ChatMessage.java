/*
 * Holds one chat message as a plain object whose public fields a Firebase Realtime Database
 * snapshot is mapped onto, and keys in the stored data that have no matching field are ignored.
 * Equality and hashing compare only text, timestamp, read, notify and sender id. Two messages that
 * differ only in type or image therefore count as equal and hash alike.
 */
package tj.somon.somontj.model.chat;

import com.google.firebase.database.IgnoreExtraProperties;

import java.util.Objects;

import tj.somon.somontj.retrofit.response.ChatImage;

@IgnoreExtraProperties
public class ChatMessage {

    public String text;
    public long timestamp;
    public boolean read;
    public boolean notify;
    public Integer senderId;
    public String type;
    public ChatImage image;

    @Override
    public int hashCode() {
        int result = text != null ? text.hashCode() : 0;
        // Folds the 64-bit timestamp into an int by XORing its high and low halves, the same way
        // Long.hashCode does.
        result = 31 * result + (int) (timestamp ^ (timestamp >>> 32));
        result = 31 * result + (read ? 1 : 0);
        result = 31 * result + (notify ? 1 : 0);
        result = 31 * result + (senderId != null ? senderId.hashCode() : 0);
        return result;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        ChatMessage message = (ChatMessage) o;

        if (timestamp != message.timestamp) return false;
        if (read != message.read) return false;
        if (notify != message.notify) return false;
        if (!Objects.equals(text, message.text)) return false;
        return Objects.equals(senderId, message.senderId);
    }

    @Override
    public String toString() {
        return "ChatMessage{" +
                ", text='" + text + '\'' +
                ", timestamp=" + timestamp +
                ", read=" + read +
                ", notify=" + notify +
                ", senderId=" + senderId +
                ", type=" + type +
                ", image=" + (image != null ? image.toString() : "null") +
                '}';
    }
}
