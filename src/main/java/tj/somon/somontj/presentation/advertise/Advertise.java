package tj.somon.somontj.presentation.advertise;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

import tj.somon.somontj.helper.ApiConverter;

/**
 * One of the user's own adverts as the paid-raise screen reads it ("my/items/{id}/").
 */
public class Advertise implements Serializable {

    @SerializedName("id")
    private int id;

    @SerializedName("title")
    private String title;

    /** When the next free raise is possible, as the server's date text; empty when none. */
    @SerializedName("following_lifting")
    private String followingLifting;

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getFollowingLifting() {
        return followingLifting;
    }

    /** The next free raise in milliseconds, or 0 when none is planned or the date is unreadable. */
    public long getFollowingLiftingAsLong() {
        if (followingLifting == null || followingLifting.isEmpty()) {
            return 0L;
        }
        try {
            return new ApiConverter().parseDateAsEpoch(followingLifting);
        } catch (java.text.ParseException e) {
            return 0L;
        }
    }
}
