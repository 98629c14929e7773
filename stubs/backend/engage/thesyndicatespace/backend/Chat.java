package engage.thesyndicatespace.backend;

/**
 * The backend stand-in's endpoints of chat and community (chat threads, block lists, reports, team members).
 */
final class Chat {

    static void register(Backend backend) {
    }
}
