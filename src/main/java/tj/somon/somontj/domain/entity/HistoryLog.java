/*
 * Mutable record of one history entry: an own-event flag, text, action, creation time kept as a
 * string, and moderator. Equality and hashing cover all five fields, and two null strings count as
 * equal.
 */
package tj.somon.somontj.domain.entity;

import java.util.Objects;

public class HistoryLog {
    /**
     * This flag has a setter but no getter here; only equals and hashCode read it.
     */
    private boolean mIsOwnEvent;
    private String mText;
    private String mAction;
    /**
     * Creation time is kept as an unparsed string, so equality compares the text exactly.
     */
    private String mCreated;
    private String mModerator;

    public void setOwnEvent(final boolean aOwnEvent) {
        mIsOwnEvent = aOwnEvent;
    }

    public String getText() {
        return mText;
    }

    public void setText(final String aText) {
        mText = aText;
    }

    public String getAction() {
        return mAction;
    }

    public void setAction(final String aAction) {
        mAction = aAction;
    }

    public String getCreated() {
        return mCreated;
    }

    public void setCreated(final String aCreated) {
        mCreated = aCreated;
    }

    public String getModerator() {
        return mModerator;
    }

    public void setModerator(final String aModerator) {
        mModerator = aModerator;
    }

    @Override
    public boolean equals(final Object aO) {
        if (this == aO) {
            return true;
        }
        if (aO == null || getClass() != aO.getClass()) {
            return false;
        }
        final HistoryLog that = (HistoryLog) aO;
        if (mIsOwnEvent != that.mIsOwnEvent) {
            return false;
        }
        if (!Objects.equals(mText, that.mText)) {
            return false;
        }
        if (!Objects.equals(mAction, that.mAction)) {
            return false;
        }
        if (!Objects.equals(mCreated, that.mCreated)) {
            return false;
        }
        return Objects.equals(mModerator, that.mModerator);
    }

    @Override
    public int hashCode() {
        // Fields are combined in the same order as in equals, with factor 31, and null strings add
        // 0. For example, an own event with all strings null gives 1, 31, 961, 29791, then 923521.
        int result = (mIsOwnEvent ? 1 : 0);
        result = 31 * result + (mText != null ? mText.hashCode() : 0);
        result = 31 * result + (mAction != null ? mAction.hashCode() : 0);
        result = 31 * result + (mCreated != null ? mCreated.hashCode() : 0);
        result = 31 * result + (mModerator != null ? mModerator.hashCode() : 0);
        return result;
    }
}
