package tj.somon.somontj.retrofit.response;

/**
 * Carries a success flag and an error text. They stay false and null unless they are set.
 */
public class OrderTariffResponse {
    boolean success;
    String error;

    public boolean isSuccess() {
        return success;
    }

    public String getError() {
        return error;
    }
}
