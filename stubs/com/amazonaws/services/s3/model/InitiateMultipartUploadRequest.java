// Stand-in for the cloud SDK's S3 initiate-multipart-upload request: target, metadata, ACL and storage class.
package com.amazonaws.services.s3.model;

public class InitiateMultipartUploadRequest {
    public ObjectMetadata a;
    private final String bucketName;
    private final String key;
    private String cannedAcl;
    private StorageClass storageClass;

    public InitiateMultipartUploadRequest(String bucketName, String key) {
        this.bucketName = bucketName;
        this.key = key;
    }

    public InitiateMultipartUploadRequest a(String cannedAcl) {
        this.cannedAcl = cannedAcl;
        return this;
    }

    public void a(StorageClass storageClass) {
        this.storageClass = storageClass;
    }
}
