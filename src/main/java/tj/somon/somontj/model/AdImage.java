package tj.somon.somontj.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

import io.realm.RealmObject;

/**
 * One photo (or floor plan) of an ad or of a draft. A local image points at a file on the device
 * until it is uploaded; the server then gives it an image id. Rows are looked up by their advert id
 * (mAdvertId), upload state (mUploaded), creation time (timestamp) and kind (isFloorPlan), and
 * shown in localOrder.
 */
public class AdImage extends RealmObject implements Serializable {

    @SerializedName("id")
    private int imageId = -1;

    @SerializedName("url")
    private String url;

    @SerializedName("orig")
    private String orig;

    private int mAdvertId;

    private boolean mUploaded;

    private boolean isLocal;

    @SerializedName("is_flatplan")
    private boolean isFloorPlan;

    private long timestamp;

    private int localOrder;

    public AdImage() {
    }

    public AdImage(String url, boolean isLocal, int advertId) {
        this.url = url;
        this.isLocal = isLocal;
        this.mAdvertId = advertId;
        this.mUploaded = !isLocal;
        this.timestamp = System.currentTimeMillis();
    }

    public int getImageId() {
        return imageId;
    }

    public void setImageId(int imageId) {
        this.imageId = imageId;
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

    public int getAdvertId() {
        return mAdvertId;
    }

    public void setAdvertId(int advertId) {
        mAdvertId = advertId;
    }

    public boolean isUploaded() {
        return mUploaded;
    }

    public void setUploaded(boolean uploaded) {
        mUploaded = uploaded;
    }

    public boolean isLocal() {
        return isLocal;
    }

    public void setLocal(boolean local) {
        isLocal = local;
    }

    public boolean isFloorPlan() {
        return isFloorPlan;
    }

    public void setFloorPlan(boolean floorPlan) {
        isFloorPlan = floorPlan;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public int getLocalOrder() {
        return localOrder;
    }

    public void setLocalOrder(int localOrder) {
        this.localOrder = localOrder;
    }
}
