// Stand-in for the cloud SDK's HTTP response: its headers.
package com.amazonaws.f;

import java.util.Map;

public class f {
    private final Map<String, String> headers;

    public f(Map<String, String> headers) {
        this.headers = headers;
    }

    public Map<String, String> b() {
        return headers;
    }
}
