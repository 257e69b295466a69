// Stand-in for the cloud SDK's S3 upload-part result: the part's ETag.
package com.amazonaws.services.s3.model;

public class UploadPartResult {
    private final String eTag;

    public UploadPartResult(String eTag) {
        this.eTag = eTag;
    }

    public String a() {
        return eTag;
    }
}
