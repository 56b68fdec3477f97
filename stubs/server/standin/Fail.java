package standin;

/** Part of the backend stand-in (see StandIn): a refusal, answered as {"error": error, "message": message}. */
public class Fail extends Exception {
    public final String error;

    public Fail(String error, String message) {
        super(message);
        this.error = error;
    }

    /** The common refusal: error "1" with the message the app shows. */
    public Fail(String message) {
        this("1", message);
    }
}
