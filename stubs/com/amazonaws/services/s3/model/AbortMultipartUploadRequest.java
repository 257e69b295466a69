// Stand-in for the cloud SDK's S3 abort-multipart-upload request: which upload to drop.
package com.amazonaws.services.s3.model;

public class AbortMultipartUploadRequest {
    private final String bucketName;
    private final String key;
    private final String uploadId;

    public AbortMultipartUploadRequest(String bucketName, String key, String uploadId) {
        this.bucketName = bucketName;
        this.key = key;
        this.uploadId = uploadId;
    }
}
