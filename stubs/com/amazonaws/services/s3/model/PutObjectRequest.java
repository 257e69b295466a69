// Stand-in for the cloud SDK's S3 put-object request: target, content and its settings.
package com.amazonaws.services.s3.model;

import java.io.InputStream;

public class PutObjectRequest {
    private final String bucketName;
    private final String key;
    private final InputStream input;
    private final ObjectMetadata metadata;
    private final String storageClass;
    private final String cannedAcl;

    public PutObjectRequest(String bucketName, String key, InputStream input, ObjectMetadata metadata,
            String storageClass, String cannedAcl) {
        this.bucketName = bucketName;
        this.key = key;
        this.input = input;
        this.metadata = metadata;
        this.storageClass = storageClass;
        this.cannedAcl = cannedAcl;
    }

    public String a() {
        return bucketName;
    }

    public String b() {
        return key;
    }

    public String c() {
        return storageClass;
    }

    public ObjectMetadata d() {
        return metadata;
    }

    public String e() {
        return cannedAcl;
    }

    public InputStream f() {
        return input;
    }
}
