package tj.somon.somontj.statistic;

/**
 * The whole class is deprecated and holds nothing but this enum.
 */
@Deprecated
public class EventLogger {
    @Deprecated
    public enum Type {
        AD_VIEW,
        PHONE_VIEW,
    }
}
