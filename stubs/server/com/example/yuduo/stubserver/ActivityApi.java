// Stand-in for the app's server (which can't be had): activities, collections, sign-ups and uploads ([J4]).
package com.example.yuduo.stubserver;

final class ActivityApi {

    private static final String A = StubServer.HOST_A;
    private static final String B = StubServer.HOST_B;

    private final Store store;

    ActivityApi(Store store) {
        this.store = store;
    }

    void register(StubServer server) {
    }
}
