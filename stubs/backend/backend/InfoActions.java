/* The backend stand-in's answers to the actions of the app's "info" area (see Backend). */
package backend;

final class InfoActions {
    static void register(final Backend b) {
    }
}
