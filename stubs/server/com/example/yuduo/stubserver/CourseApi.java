// Stand-in for the app's server (which can't be had): courses, columns, their lessons, comments and downloads ([J3]).
package com.example.yuduo.stubserver;

final class CourseApi {

    private static final String A = StubServer.HOST_A;
    private static final String B = StubServer.HOST_B;

    private final Store store;

    CourseApi(Store store) {
        this.store = store;
    }

    void register(StubServer server) {
    }
}
