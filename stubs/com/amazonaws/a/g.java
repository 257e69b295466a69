// Stand-in for the cloud SDK's string unmarshaller: its shared instance.
package com.amazonaws.a;

public class g {
    private static final g INSTANCE = new g();

    public static g a() {
        return INSTANCE;
    }
}
