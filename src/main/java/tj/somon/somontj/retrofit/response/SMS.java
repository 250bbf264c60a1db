package tj.somon.somontj.retrofit.response;

import java.util.Collections;
import java.util.List;

/**
 * Status 0 counts as valid and status 2 as a call error. The untyped errors come back as a string
 * list only when they are already a List.
 */
public class SMS {
    private Object errors;
    private int status;

    public boolean isValid() {
        return status == 0;
    }

    public boolean isCallError() {
        return status == 2;
    }

    public List<String> getParsedErrors() {
        if (errors instanceof List) {
            // The cast does not check the elements, so a non-string entry fails later, when it is
            // read as a String.
            return (List<String>) errors;
        }
        return Collections.emptyList();
    }
}
