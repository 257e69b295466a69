// Stand-in for the cloud SDK's SimpleDB attribute: one name and one value.
package com.amazonaws.services.simpledb.model;

public class Attribute {
    private final String name;
    private final String value;

    public Attribute(String name, String value) {
        this.name = name;
        this.value = value;
    }

    public String a() {
        return name;
    }

    public String b() {
        return value;
    }
}
