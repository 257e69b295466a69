// Stand-in for the cloud SDK's SimpleDB get-attributes request: domain, item and wanted names.
package com.amazonaws.services.simpledb.model;

import java.util.Arrays;
import java.util.List;

public class GetAttributesRequest {
    private final String domainName;
    private final String itemName;
    private List<String> attributeNames = Arrays.asList();

    public GetAttributesRequest(String domainName, String itemName) {
        this.domainName = domainName;
        this.itemName = itemName;
    }

    public GetAttributesRequest a(String... names) {
        attributeNames = Arrays.asList(names);
        return this;
    }

    public String getDomainName() {
        return domainName;
    }

    public String getItemName() {
        return itemName;
    }

    public List<String> getAttributeNames() {
        return attributeNames;
    }
}
