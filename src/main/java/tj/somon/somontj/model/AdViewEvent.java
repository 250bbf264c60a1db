package tj.somon.somontj.model;

import io.realm.RealmObject;

import tj.somon.somontj.statistic.EventLogger;

/**
 * A view of an ad (or of its phone) waiting to be sent with the statistics upload. The kind is
 * stored by name, since a stored field cannot hold an enum.
 */
public class AdViewEvent extends RealmObject {

    private int id;

    private String type = EventLogger.Type.AD_VIEW.name();

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public EventLogger.Type getType() {
        return EventLogger.Type.valueOf(type);
    }

    public void setType(EventLogger.Type type) {
        this.type = type.name();
    }
}
