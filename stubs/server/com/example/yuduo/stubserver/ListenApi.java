// Stand-in for the app's server (which can't be had): e-books, TingShu, TingKan and radio ([J5]).
package com.example.yuduo.stubserver;

final class ListenApi {

    private static final String A = StubServer.HOST_A;
    private static final String B = StubServer.HOST_B;

    private final Store store;

    ListenApi(Store store) {
        this.store = store;
    }

    void register(StubServer server) {
    }
}
