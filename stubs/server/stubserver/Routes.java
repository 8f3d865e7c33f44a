package stubserver;

/** Registers every endpoint of the stand-in server. */
final class Routes {

    private Routes() {
    }

    static void register(StubServer server) {
    }
}
