package engage.thesyndicatespace.backend;

/**
 * The backend stand-in's endpoints of events and notifications.
 */
final class Events {

    static void register(Backend backend) {
    }
}
