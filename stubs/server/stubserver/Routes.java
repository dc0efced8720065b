// Stand-in backend's endpoints (see StubServer): each computes its answer from the server's state.
package stubserver;

final class Routes {
    private Routes() {
    }

    static void install(StubServer server) {
    }
}
