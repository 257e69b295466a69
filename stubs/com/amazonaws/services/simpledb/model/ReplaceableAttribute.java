// Stand-in for the cloud SDK's SimpleDB attribute to put: name, value and whether it replaces.
package com.amazonaws.services.simpledb.model;

public class ReplaceableAttribute {
    private String name;
    private String value;
    private boolean replace;

    public ReplaceableAttribute a(String name) {
        this.name = name;
        return this;
    }

    public ReplaceableAttribute b(String value) {
        this.value = value;
        return this;
    }

    public ReplaceableAttribute a(boolean replace) {
        this.replace = replace;
        return this;
    }

    public String getName() {
        return name;
    }

    public String getValue() {
        return value;
    }

    public boolean isReplace() {
        return replace;
    }
}
