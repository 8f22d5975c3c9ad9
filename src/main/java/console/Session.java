/*
 * Declares no methods, so implementing it adds no obligations.
 */
package console;

public interface Session {
}
