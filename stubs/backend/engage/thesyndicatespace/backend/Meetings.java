package engage.thesyndicatespace.backend;

/**
 * The backend stand-in's endpoints of meeting rooms (locations, rooms, slots, bookings).
 */
final class Meetings {

    static void register(Backend backend) {
    }
}
