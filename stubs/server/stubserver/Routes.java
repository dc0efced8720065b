// Stand-in backend (see StubServer): installs each area's endpoints.
package stubserver;

final class Routes {
    private Routes() {
    }

    static void install(StubServer server) {
        AuthRoutes.install(server);
        AgentRoutes.install(server);
        ChatRoutes.install(server);
        ManagerRoutes.install(server);
        SecretAgentRoutes.install(server);
        HomeRoutes.install(server);
        OrdersRoutes.install(server);
        DriverRoutes.install(server);
        ScreeningRoutes.install(server);
        LocationRoutes.install(server);
        EngageRoutes.install(server);
    }
}
