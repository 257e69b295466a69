// Stand-in for the cloud SDK's S3 progress event: bytes transferred and an event code.
package com.amazonaws.services.s3.model;

public class ProgressEvent {
    private final long bytesTransferred;
    private int eventCode;

    public ProgressEvent(long bytesTransferred) {
        this.bytesTransferred = bytesTransferred;
    }

    public void a(int eventCode) {
        this.eventCode = eventCode;
    }
}
