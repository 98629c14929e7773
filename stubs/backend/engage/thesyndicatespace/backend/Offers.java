package engage.thesyndicatespace.backend;

/**
 * The backend stand-in's endpoints of offers and orders (offer categories, offers, offer mails, booking cancels).
 */
final class Offers {

    static void register(Backend backend) {
    }
}
