/*
 * Keeps a district id and name as a Java-serializable value whose equality and hash use both
 * fields.
 */
package tj.somon.somontj.retrofit.response

import java.io.Serializable

class DefaultDistrict(
    private val id: Int,
    private val name: String
) : Serializable {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is DefaultDistrict) return false

        if (id != other.id) return false
        if (name != other.name) return false

        return true
    }

    /**
     * Starts from the raw id, so id 5 gives 155 plus the name hash.
     */
    override fun hashCode(): Int {
        var result = id
        result = 31 * result + name.hashCode()
        return result
    }

    override fun toString(): String {
        return "DefaultDistrict(id=$id, name=$name)"
    }
}
