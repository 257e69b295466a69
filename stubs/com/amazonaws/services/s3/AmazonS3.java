// Stand-in for the cloud SDK's S3 service interface: the upload calls the transfer code makes.
package com.amazonaws.services.s3;

import com.amazonaws.services.s3.model.AbortMultipartUploadRequest;
import com.amazonaws.services.s3.model.CompleteMultipartUploadRequest;
import com.amazonaws.services.s3.model.CompleteMultipartUploadResult;
import com.amazonaws.services.s3.model.InitiateMultipartUploadRequest;
import com.amazonaws.services.s3.model.InitiateMultipartUploadResult;
import com.amazonaws.services.s3.model.PutObjectRequest;
import com.amazonaws.services.s3.model.PutObjectResult;
import com.amazonaws.services.s3.model.UploadPartRequest;
import com.amazonaws.services.s3.model.UploadPartResult;

public interface AmazonS3 {
    InitiateMultipartUploadResult a(InitiateMultipartUploadRequest request);

    UploadPartResult a(UploadPartRequest request);

    CompleteMultipartUploadResult a(CompleteMultipartUploadRequest request);

    void a(AbortMultipartUploadRequest request);

    PutObjectResult a(PutObjectRequest request);
}
