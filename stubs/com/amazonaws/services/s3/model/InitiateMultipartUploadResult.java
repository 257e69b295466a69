// Stand-in for the cloud SDK's S3 initiate-multipart-upload result: the new upload id.
package com.amazonaws.services.s3.model;

public class InitiateMultipartUploadResult {
    private final String uploadId;

    public InitiateMultipartUploadResult(String uploadId) {
        this.uploadId = uploadId;
    }

    public String a() {
        return uploadId;
    }
}
