package tj.somon.somontj;

/**
 * Ends an editor's loading chain when the advert may not be edited: the screen shows the
 * read-only message and closes instead of reporting a network error.
 */
public class FinishException extends RuntimeException {

    public FinishException(String message) {
        super(message);
    }
}
