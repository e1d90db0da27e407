/* The backend stand-in's answers to the actions of the app's "shop" area (see Backend). */
package backend;

final class ShopActions {
    static void register(final Backend b) {
    }
}
