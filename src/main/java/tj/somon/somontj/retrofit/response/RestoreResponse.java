package tj.somon.somontj.retrofit.response;

/**
 * Carries an array of error strings and an int status. Both are exposed only through getters.
 */
public class RestoreResponse {
    String[] errors;
    int status;

    public String[] getErrors() {
        return errors;
    }

    public int getStatus() {
        return status;
    }
}
