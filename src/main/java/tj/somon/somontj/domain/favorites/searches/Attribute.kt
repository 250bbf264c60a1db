package tj.somon.somontj.domain.favorites.searches

import com.google.gson.JsonArray
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer
import com.google.gson.annotations.JsonAdapter
import java.io.Serializable
import java.lang.reflect.Type

/**
 * One criterion of a saved search as the server describes it: the query key, its shown title and
 * the chosen values (a range criterion has one value per bound).
 */
@JsonAdapter(Attribute.VerboseTitleAdapter::class)
data class Attribute(
    val key: String,
    val title: String,
    val values: List<String>
) : Serializable {

    /**
     * A criterion read from a "verbose_title" entry, where the key is the entry's own name and is
     * set by the map that holds it.
     */
    constructor(title: String, values: List<String>) : this("", title, values)

    /**
     * A "verbose_title" entry is {"name": title, "value": text or list of texts}; its key is the
     * entry's name in the map.
     */
    class VerboseTitleAdapter : JsonDeserializer<Attribute>, JsonSerializer<Attribute> {

        override fun deserialize(json: JsonElement, typeOfT: Type, context: JsonDeserializationContext): Attribute {
            val entry = json.asJsonObject
            val name = entry.get("name")?.takeUnless { it.isJsonNull }?.asString.orEmpty()
            val value = entry.get("value")
            val values = when {
                value == null || value.isJsonNull -> emptyList()
                value.isJsonArray -> value.asJsonArray.filterNot { it.isJsonNull }.map { it.asString }
                value.isJsonPrimitive -> listOf(value.asString)
                else -> emptyList()
            }
            return Attribute(name, values)
        }

        override fun serialize(src: Attribute, typeOfSrc: Type, context: JsonSerializationContext): JsonElement =
            JsonObject().apply {
                addProperty("name", src.title)
                add("value", JsonArray().apply { src.values.forEach { add(it) } })
            }
    }
}
