// Stand-in for the cloud SDK's SimpleDB put-attributes request: attributes and an expected condition.
package com.amazonaws.services.simpledb.model;

import java.util.List;

public class PutAttributesRequest {
    private final String domainName;
    private final String itemName;
    private final List<ReplaceableAttribute> attributes;
    private UpdateCondition expected;

    public PutAttributesRequest(String domainName, String itemName, List<ReplaceableAttribute> attributes) {
        this.domainName = domainName;
        this.itemName = itemName;
        this.attributes = attributes;
    }

    public PutAttributesRequest a(UpdateCondition expected) {
        this.expected = expected;
        return this;
    }

    public String getDomainName() {
        return domainName;
    }

    public String getItemName() {
        return itemName;
    }

    public List<ReplaceableAttribute> getAttributes() {
        return attributes;
    }

    public UpdateCondition getExpected() {
        return expected;
    }
}
