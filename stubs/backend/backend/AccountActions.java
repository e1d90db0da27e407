/* The backend stand-in's answers to the actions of the app's "account" area (see Backend). */
package backend;

final class AccountActions {
    static void register(final Backend b) {
    }
}
