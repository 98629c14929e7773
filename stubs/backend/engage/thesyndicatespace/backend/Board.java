package engage.thesyndicatespace.backend;

/**
 * The backend stand-in's endpoints of board and posts (topics, comments, likes, reports).
 */
final class Board {

    static void register(Backend backend) {
    }
}
