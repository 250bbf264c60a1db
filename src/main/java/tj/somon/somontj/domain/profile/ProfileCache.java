package tj.somon.somontj.domain.profile;

import androidx.annotation.Nullable;

import tj.somon.somontj.domain.entity.Profile;

/**
 * Keeps the signed-in user's profile in memory once it has been loaded, for the life of the
 * process. It is emptied on logout.
 */
public final class ProfileCache {

    private static final ProfileCache INSTANCE = new ProfileCache();

    @Nullable
    private volatile Profile profile;

    private ProfileCache() {
    }

    public static ProfileCache getInstance() {
        return INSTANCE;
    }

    /** The profile loaded last, or null before the first load and after logout. */
    @Nullable
    public Profile getProfile() {
        return profile;
    }

    public void setProfile(@Nullable final Profile profile) {
        this.profile = profile;
    }
}
