// Stand-in for the cloud SDK's SimpleDB expected condition: attribute absent, or holding a value.
package com.amazonaws.services.simpledb.model;

public class UpdateCondition {
    private final String name;
    private final String value;
    private final boolean exists;

    public UpdateCondition(String name, String value, boolean exists) {
        this.name = name;
        this.value = value;
        this.exists = exists;
    }

    public String getName() {
        return name;
    }

    public String getValue() {
        return value;
    }

    public boolean isExists() {
        return exists;
    }
}
