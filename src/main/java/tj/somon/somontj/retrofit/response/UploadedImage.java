package tj.somon.somontj.retrofit.response;

import com.google.gson.annotations.SerializedName;

/**
 * Describes an uploaded image by its id and two URLs. The SerializedName annotations map the keys
 * full_image_url and image_preview_url onto the camel-case fields.
 */
public class UploadedImage {
    int id;
    @SerializedName("full_image_url")
    String fullImageUrl;
    @SerializedName("image_preview_url")
    String previewImageUrl;

    public int getId() {
        return id;
    }

    public String getFullImageUrl() {
        return fullImageUrl;
    }

    public String getPreviewImageUrl() {
        return previewImageUrl;
    }
}
