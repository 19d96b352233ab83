// Stand-in for the app's server (which can't be had): reading clubs and lives ([J6]).
package com.example.yuduo.stubserver;

final class ReaderApi {

    private static final String A = StubServer.HOST_A;
    private static final String B = StubServer.HOST_B;

    private final Store store;

    ReaderApi(Store store) {
        this.store = store;
    }

    void register(StubServer server) {
    }
}
