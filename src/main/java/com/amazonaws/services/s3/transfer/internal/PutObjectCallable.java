/*
 * Uploads an object in a single putObject call and turns the reply into an UploadResult. Bucket
 * and key come from the request, while the ETag and version id come from the service's reply.
 */
package com.amazonaws.services.s3.transfer.internal;

import com.amazonaws.services.s3.AmazonS3;
import com.amazonaws.services.s3.model.PutObjectRequest;
import com.amazonaws.services.s3.model.PutObjectResult;
import com.amazonaws.services.s3.transfer.model.UploadResult;

import java.util.concurrent.Callable;

public class PutObjectCallable implements Callable {

    private AmazonS3 s3;

    private PutObjectRequest putObjectRequest;

    @Override
    public Object call() {
        // Any exception from this call leaves call() unchanged, so no UploadResult is built.
        PutObjectResult result = s3.putObject(putObjectRequest);

        UploadResult uploadResult = new UploadResult();
        uploadResult.setBucketName(putObjectRequest.getBucketName());
        uploadResult.setKey(putObjectRequest.getKey());
        uploadResult.setETag(result.getETag());
        uploadResult.setVersionId(result.getVersionId());

        return uploadResult;
    }

}
