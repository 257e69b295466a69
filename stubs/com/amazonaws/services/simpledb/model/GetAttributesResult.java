// Stand-in for the cloud SDK's SimpleDB get-attributes result: the attributes found.
package com.amazonaws.services.simpledb.model;

import java.util.List;

public class GetAttributesResult {
    private final List<Attribute> attributes;

    public GetAttributesResult(List<Attribute> attributes) {
        this.attributes = attributes;
    }

    public List<Attribute> a() {
        return attributes;
    }
}
