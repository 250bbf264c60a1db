package tj.somon.somontj.retrofit.response;

import java.util.Collections;
import java.util.List;

/**
 * Carries a status, errors of unknown shape and a public message. Status 0 means valid, and errors
 * are returned as a list only when they are one; otherwise the list is empty.
 */
public class VoidResponse {
    private Object errors;
    private int status;
    public String message;

    public boolean isValid() {
        return status == 0;
    }

    public List<String> getParsedErrors() {
        if (errors instanceof List) {
            return (List<String>) errors;
        }
        return Collections.emptyList();
    }
}
