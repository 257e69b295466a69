// Stand-in for the cloud SDK's web service response: wraps one unmarshalled result.
package com.amazonaws;

public class b_2 {
    private final Object result;

    public b_2(Object result) {
        this.result = result;
    }

    public Object a() {
        return result;
    }
}
