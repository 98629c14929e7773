package engage.thesyndicatespace.backend;

/**
 * The backend stand-in's endpoints of support tickets.
 */
final class Tickets {

    static void register(Backend backend) {
    }
}
