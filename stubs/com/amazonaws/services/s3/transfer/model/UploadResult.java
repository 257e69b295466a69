// Stand-in for the cloud SDK's upload result: bucket, key, ETag and version id.
package com.amazonaws.services.s3.transfer.model;

public class UploadResult {
    private String bucketName;
    private String key;
    private String eTag;
    private String versionId;

    public void a(String bucketName) {
        this.bucketName = bucketName;
    }

    public void b(String key) {
        this.key = key;
    }

    public void c(String eTag) {
        this.eTag = eTag;
    }

    public void d(String versionId) {
        this.versionId = versionId;
    }
}
