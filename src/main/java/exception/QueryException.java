/*
 * Checked exception whose message carries each parse error and the EXIT signal.
 */
package exception;

public class QueryException extends Exception {

    public QueryException(String message) {
        super(message);
    }
}
