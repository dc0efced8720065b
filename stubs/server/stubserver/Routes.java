// Stand-in backend (see StubServer): installs each area's endpoints.
package stubserver;

final class Routes {
    private Routes() {
    }

    static void install(StubServer server) {
        AuthRoutes.install(server);
        ScreeningRoutes.install(server);
    }
}
