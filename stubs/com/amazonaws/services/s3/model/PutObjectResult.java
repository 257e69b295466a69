// Stand-in for the cloud SDK's S3 put-object result: version id and ETag.
package com.amazonaws.services.s3.model;

public class PutObjectResult {
    private final String versionId;
    private final String eTag;

    public PutObjectResult(String versionId, String eTag) {
        this.versionId = versionId;
        this.eTag = eTag;
    }

    public String a() {
        return versionId;
    }

    public String b() {
        return eTag;
    }
}
