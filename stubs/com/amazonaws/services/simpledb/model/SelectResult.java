// Stand-in for the cloud SDK's SimpleDB select result: the matching items.
package com.amazonaws.services.simpledb.model;

import java.util.List;

public class SelectResult {
    private final List<Item> items;

    public SelectResult(List<Item> items) {
        this.items = items;
    }

    public List<Item> a() {
        return items;
    }
}
