package com.amazonaws.services.s3.transfer.internal;

import com.amazonaws.services.s3.AmazonS3;
import com.amazonaws.services.s3.model.PutObjectRequest;
import com.amazonaws.services.s3.model.PutObjectResult;
import com.amazonaws.services.s3.transfer.model.UploadResult;

import java.util.concurrent.Callable;

public class PutObjectCallable implements Callable {

    private AmazonS3 b;

    private PutObjectRequest a;

    /**
     * Single-request upload. The bucket name and key are copied from the request, and the other
     * two fields from the service response.
     */
    @Override
    public Object call() {
        PutObjectResult result = b.a(a);

        UploadResult uploadResult = new UploadResult();
        uploadResult.a(a.a());
        uploadResult.b(a.b());
        uploadResult.c(result.b());
        uploadResult.d(result.a());

        return uploadResult;
    }

}
