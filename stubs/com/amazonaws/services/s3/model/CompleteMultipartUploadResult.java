// Stand-in for the cloud SDK's S3 complete-multipart-upload result: bucket, key, ETag and version id.
package com.amazonaws.services.s3.model;

public class CompleteMultipartUploadResult {
    private final String bucketName;
    private final String key;
    private final String eTag;
    private final String versionId;

    public CompleteMultipartUploadResult(String bucketName, String key, String eTag, String versionId) {
        this.bucketName = bucketName;
        this.key = key;
        this.eTag = eTag;
        this.versionId = versionId;
    }

    public String a() {
        return bucketName;
    }

    public String b() {
        return key;
    }

    public String c() {
        return eTag;
    }

    public String d() {
        return versionId;
    }
}
