// Stand-in for the cloud SDK's S3 complete-multipart-upload request: the upload and its part ETags in order.
package com.amazonaws.services.s3.model;

import java.util.List;

public class CompleteMultipartUploadRequest {
    private final String bucketName;
    private final String key;
    private final String uploadId;
    private final List<String> partETags;

    public CompleteMultipartUploadRequest(String bucketName, String key, String uploadId, List<String> partETags) {
        this.bucketName = bucketName;
        this.key = key;
        this.uploadId = uploadId;
        this.partETags = partETags;
    }
}
