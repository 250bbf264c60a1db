/*
 * Gson-mapped holder for an ad type's name, rubric type slug and numeric rubric type. The
 * SerializedName annotations bind the snake_case JSON keys to these fields.
 */
package tj.somon.somontj.model.advert;

import com.google.gson.annotations.SerializedName;

public class AdTypeInfo {

    private String name;

    @SerializedName("rubric_type_slug")
    private String rubricTypeSlug;

    @SerializedName("rubric_type")
    private int rubricType;

    public String getName() {
        return name;
    }

    public String getRubricTypeSlug() {
        return rubricTypeSlug;
    }

    public int getRubricType() {
        return rubricType;
    }
}
