/* The backend stand-in's answers to the actions of the app's "system" area (see Backend). */
package backend;

final class SystemActions {
    static void register(final Backend b) {
    }
}
