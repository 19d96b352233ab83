// Stand-in for the app's server (which can't be had): search, hot and history search keys, free subscriptions ([J2]).
package com.example.yuduo.stubserver;

final class SearchApi {

    private static final String A = StubServer.HOST_A;
    private static final String B = StubServer.HOST_B;

    private final Store store;

    SearchApi(Store store) {
        this.store = store;
    }

    void register(StubServer server) {
    }
}
