package tj.somon.somontj.view;

import tj.somon.somontj.model.system.ValueType;

/**
 * An input of an advert attribute: it is found by its attribute key and shows the server's
 * validation error for that key.
 */
public interface Editable {
    /** Shows the message, or clears the error when it is null or empty. */
    void setError(String error);

    String getKey();

    void setKey(String key);

    ValueType getValueType();

    void setValueType(ValueType valueType);
}
