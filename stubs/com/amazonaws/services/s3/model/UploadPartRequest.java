// Stand-in for the cloud SDK's S3 upload-part request: one numbered part read from the content stream.
package com.amazonaws.services.s3.model;

import java.io.InputStream;

public class UploadPartRequest {
    private final String bucketName;
    private final String key;
    private final String uploadId;
    private final int partNumber;
    private final InputStream input;
    private final long partSize;

    public UploadPartRequest(String bucketName, String key, String uploadId, int partNumber, InputStream input,
            long partSize) {
        this.bucketName = bucketName;
        this.key = key;
        this.uploadId = uploadId;
        this.partNumber = partNumber;
        this.input = input;
        this.partSize = partSize;
    }
}
