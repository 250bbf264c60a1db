/*
 * Opens a two-sided chat about an advert in Firebase Realtime Database. One room record is written
 * under the seller's id and another under the customer's id. Each record is stored under its own
 * pushed key, and each names only the other party. Writes run asynchronously, and their outcome is
 * only logged.
 */
package tj.somon.somontj.ui.chat.common;

import androidx.annotation.NonNull;

import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;

import timber.log.Timber;

import tj.somon.somontj.domain.entity.Profile;
import tj.somon.somontj.model.AdItem;
import tj.somon.somontj.model.chat.ChatAdvert;
import tj.somon.somontj.model.chat.ChatRoom;
import tj.somon.somontj.model.chat.ChatUser;
import tj.somon.somontj.ui.detail.CustomerChatOpener;

public final class ChatCreator {

    @NonNull
    public static ChatRoom createChat(@NonNull Profile profile, @NonNull AdItem adItem) {
        Timber.v("%s createChat for userId=%d",
                CustomerChatOpener.class.getSimpleName(), profile.getId());

        // The seller's record is started first, but both writes are fire-and-forget, so neither is
        // known to have finished when the customer room is returned.
        createSellerChat(profile, adItem);
        return createCustomerChat(profile, adItem);
    }

    @NonNull
    private static ChatRoom createCustomerChat(@NonNull Profile profile,
                                               @NonNull AdItem adItem) {
        // The path is chats/<customerId>/<new push key>. push() creates a fresh child for each
        // call, so calling createChat twice yields two separate rooms.
        DatabaseReference customerRef = FirebaseDatabase.getInstance().getReference().child("chats")
                .child(String.valueOf(profile.getId()))
                .push();

        ChatUser seller = new ChatUser(adItem.getAuthorId(), adItem.getAuthor().getTitle());
        // A null key falls back to an empty id. The customer copy fills the fourth slot with the
        // seller and leaves the third null.
        ChatRoom chat = new ChatRoom(
                customerRef.getKey() == null ? "" : customerRef.getKey(),
                new ChatAdvert(adItem.getId(), adItem.getTitle(), adItem.getMainImageUrl(), adItem.getSlug()),
                null,
                seller,
                false);

        chat.getAdvert().getSlug();
        // The write completes later on a callback. A failure is logged as a warning and not
        // reported to the caller, which already holds the returned room.
        customerRef.setValue(chat, (error, ref) -> {
            if (error != null) {
                Timber.w(error.toException(), "Create customer chat failure: %s", error.getMessage());
            } else {
                Timber.v("Created customer chat");
            }
        });

        return chat;
    }

    private static void createSellerChat(@NonNull Profile profile,
                                         @NonNull AdItem adItem) {
        // The seller's copy lives under chats/<authorId> with its own push key, so its id differs
        // from the id of the returned customer room.
        DatabaseReference sellerRef = FirebaseDatabase.getInstance().getReference().child("chats")
                .child(String.valueOf(adItem.getAuthorId()))
                .push();

        ChatUser customer = new ChatUser(profile.getId(), profile.getName());

        // This is the mirror of the customer room: the customer fills the third slot and the
        // fourth is null.
        ChatRoom chat = new ChatRoom(
                sellerRef.getKey() == null ? "" : sellerRef.getKey(),
                new ChatAdvert(adItem.getId(), adItem.getTitle(), adItem.getMainImageUrl(), adItem.getSlug()),
                customer,
                null,
                false);

        chat.getAdvert().getSlug();
        sellerRef.setValue(chat, (error, ref) -> {
            if (error != null) {
                Timber.w(error.toException(), "Create seller chat failure: %s", error.getMessage());
            } else {
                Timber.v("Created seller chat");
            }
        });
    }

}
