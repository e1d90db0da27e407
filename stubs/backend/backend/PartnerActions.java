/* The backend stand-in's answers to the actions of the app's "partner" area (see Backend). */
package backend;

final class PartnerActions {
    static void register(final Backend b) {
    }
}
