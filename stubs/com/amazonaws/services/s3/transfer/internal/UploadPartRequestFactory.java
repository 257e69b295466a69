// Stand-in for the cloud SDK's upload part factory: splits a put request's content into parts of the given size.
package com.amazonaws.services.s3.transfer.internal;

import com.amazonaws.services.s3.model.PutObjectRequest;
import com.amazonaws.services.s3.model.UploadPartRequest;

public class UploadPartRequestFactory {
    private final PutObjectRequest request;
    private final String uploadId;
    private final long partSize;
    private long remaining;
    private int partNumber = 1;

    public UploadPartRequestFactory(PutObjectRequest request, String uploadId, long partSize) {
        this.request = request;
        this.uploadId = uploadId;
        this.partSize = partSize;
        this.remaining = TransferManagerUtils.a(request);
    }

    public synchronized boolean a() {
        return remaining > 0;
    }

    public synchronized UploadPartRequest b() {
        long size = Math.min(partSize, remaining);
        remaining -= size;
        return new UploadPartRequest(request.a(), request.b(), uploadId, partNumber++, request.f(), size);
    }
}
