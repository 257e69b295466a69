// Stand-in for the cloud SDK's credentials holder: keeps the key pair it is given, checks nothing.
package com.amazonaws.e;

public class f {
    private final String accessKey;
    private final String secretKey;

    public f(String accessKey, String secretKey) {
        this.accessKey = accessKey;
        this.secretKey = secretKey;
    }
}
