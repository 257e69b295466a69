// Stand-in for the cloud SDK's map entry used while unmarshalling key/value pairs.
package com.amazonaws.a;

import java.util.Map;

public class d implements Map.Entry<String, String> {
    private String key;
    private String value;

    public void a(String key) {
        this.key = key;
    }

    @Override
    public String getKey() {
        return key;
    }

    @Override
    public String getValue() {
        return value;
    }

    @Override
    public String setValue(String value) {
        String old = this.value;
        this.value = value;
        return old;
    }
}
