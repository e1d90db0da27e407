/* The backend stand-in's answers to the actions of the app's "trips" area (see Backend). */
package backend;

final class TripActions {
    static void register(final Backend b) {
    }
}
