// Stand-in for the cloud SDK's S3 storage class: the class named by a string value.
package com.amazonaws.services.s3.model;

public final class StorageClass {
    private final String value;

    private StorageClass(String value) {
        this.value = value;
    }

    public static StorageClass a(String value) {
        return new StorageClass(value);
    }
}
