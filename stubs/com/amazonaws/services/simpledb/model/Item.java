// Stand-in for the cloud SDK's SimpleDB item: a named list of attributes.
package com.amazonaws.services.simpledb.model;

import java.util.List;

public class Item {
    private final String name;
    private final List<Attribute> attributes;

    public Item(String name, List<Attribute> attributes) {
        this.name = name;
        this.attributes = attributes;
    }

    public List<Attribute> a() {
        return attributes;
    }
}
