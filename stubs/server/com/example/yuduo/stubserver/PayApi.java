// Stand-in for the app's server (which can't be had): orders, payment, flash sale, group buy and VIP purchase ([J7]).
package com.example.yuduo.stubserver;

final class PayApi {

    private static final String A = StubServer.HOST_A;
    private static final String B = StubServer.HOST_B;

    private final Store store;

    PayApi(Store store) {
        this.store = store;
    }

    void register(StubServer server) {
    }
}
