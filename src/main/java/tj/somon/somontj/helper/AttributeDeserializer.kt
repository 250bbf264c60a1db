/*
 * Turns a JSON object with a "name" and a "value" into an Attribute, accepting the value either as
 * a single string or as an array of strings.
 */
package tj.somon.somontj.helper

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import tj.somon.somontj.domain.favorites.searches.Attribute
import java.lang.reflect.Type

class AttributeDeserializer : JsonDeserializer<Attribute> {

    override fun deserialize(
        json: JsonElement,
        typeOfT: Type?,
        context: JsonDeserializationContext?
    ): Attribute {
        val jsonObject: JsonObject = json.asJsonObject
        val name: JsonElement = jsonObject.get("name")
        val value: JsonElement = jsonObject.get("value")
        val list = mutableListOf<String>()
        // An array value is flattened element by element, so
        // {"name":"color","value":["red","blue"]} gives Attribute("color", [red, blue]), while
        // "value":"red" gives a one-item list [red].
        if (value.isJsonArray) {
            value.asJsonArray.forEach {
                list.add(it.asString)
            }
        } else
            list.add(value.asString)
        return Attribute(
            name.asString,
            list
        )
    }
}
