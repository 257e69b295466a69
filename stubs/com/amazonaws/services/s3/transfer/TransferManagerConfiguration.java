// Stand-in for the cloud SDK's transfer manager settings: the minimum upload part size.
package com.amazonaws.services.s3.transfer;

public class TransferManagerConfiguration {
    private final long minimumUploadPartSize;

    public TransferManagerConfiguration(long minimumUploadPartSize) {
        this.minimumUploadPartSize = minimumUploadPartSize;
    }

    public long a() {
        return minimumUploadPartSize;
    }
}
