// Stand-in for the cloud SDK's transfer helpers: the content length of a put request.
package com.amazonaws.services.s3.transfer.internal;

import com.amazonaws.services.s3.model.PutObjectRequest;

public final class TransferManagerUtils {
    public static long a(PutObjectRequest request) {
        return request.d().getContentLength();
    }
}
