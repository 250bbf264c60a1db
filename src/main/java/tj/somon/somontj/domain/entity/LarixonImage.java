package tj.somon.somontj.domain.entity;

import java.io.Serializable;

import io.realm.RealmObject;

/**
 * One picture of the user's own advert: the preview url, the original and whether it is a floor
 * plan.
 */
public class LarixonImage extends RealmObject implements Serializable {

    private int id;
    private String url;
    private String orig;
    private boolean floorPlan;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getOrig() {
        return orig;
    }

    public void setOrig(String orig) {
        this.orig = orig;
    }

    public boolean isFloorPlan() {
        return floorPlan;
    }

    public boolean getFloorPlan() {
        return floorPlan;
    }

    public void setFloorPlan(boolean floorPlan) {
        this.floorPlan = floorPlan;
    }

}
