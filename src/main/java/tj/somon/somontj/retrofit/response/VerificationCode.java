package tj.somon.somontj.retrofit.response;

import java.util.ArrayList;

/**
 * Reply carrying a status code, an optional success flag, a token and a list of error messages.
 */
public class VerificationCode {
    private int status;
    private Boolean success;
    private String token;
    private ArrayList<String> errors;

    public int getStatus() {
        return this.status;
    }

    public Boolean getSuccess() {
        return this.success;
    }

    public String getToken() {
        return this.token;
    }


    public ArrayList<String> getErrors() {
        return this.errors;
    }

    /**
     * Validity depends only on status being 0. The boxed success flag, which may be null, plays no
     * part in it.
     */
    public boolean isValid() {
        return status == 0;
    }
}
