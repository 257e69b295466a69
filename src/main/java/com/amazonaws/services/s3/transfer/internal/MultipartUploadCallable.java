/*
 * Uploads one object to S3 as a multipart upload, working on the calling thread. It starts the
 * upload with the request's ACL, metadata and storage class, then splits the content into parts
 * through UploadPartRequestFactory and sends them one after another. Finally it completes the
 * upload with the collected part ETags. Listeners hear STARTED, then COMPLETED or FAILED. On any
 * failure the upload is aborted, and the request's input stream is closed whether the upload
 * succeeds or fails.
 */
package com.amazonaws.services.s3.transfer.internal;

import com.amazonaws.services.s3.AmazonS3;
import com.amazonaws.services.s3.model.AbortMultipartUploadRequest;
import com.amazonaws.services.s3.model.CompleteMultipartUploadRequest;
import com.amazonaws.services.s3.model.CompleteMultipartUploadResult;
import com.amazonaws.services.s3.model.InitiateMultipartUploadRequest;
import com.amazonaws.services.s3.model.ProgressEvent;
import com.amazonaws.services.s3.model.PutObjectRequest;
import com.amazonaws.services.s3.model.StorageClass;
import com.amazonaws.services.s3.transfer.TransferManagerConfiguration;
import com.amazonaws.services.s3.transfer.model.UploadResult;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.CancellationException;
import java.util.concurrent.ExecutorService;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class MultipartUploadCallable implements Callable {

    private AmazonS3 s3;

    private PutObjectRequest putObjectRequest;

    private TransferManagerConfiguration configuration;

    /**
     * The pool is checked before each part, and once it is shut down the upload stops with a
     * CancellationException.
     */
    private ExecutorService threadPool;

    /**
     * May be null, in which case fireProgressEvent sends nothing.
     */
    private ProgressListenerChain progressListenerChain;

    private static final Log log = LogFactory.getLog(MultipartUploadCallable.class);

    private UploadResult uploadInParts() {

        final String bucketName = this.putObjectRequest.getBucketName();
        final String key        = this.putObjectRequest.getKey();

        // Started
        fireProgressEvent(ProgressEvent.STARTED_EVENT_CODE);

        // Initiate the multipart upload
        InitiateMultipartUploadRequest request = new InitiateMultipartUploadRequest(
                putObjectRequest.getBucketName(), putObjectRequest.getKey())
                .withCannedACL(putObjectRequest.getCannedAcl());
        request.objectMetadata = putObjectRequest.getMetadata();
        if (putObjectRequest.getStorageClass() != null) {
            request.setStorageClass(StorageClass.fromValue(putObjectRequest.getStorageClass()));
        }

        // The upload id ties every later part, complete and abort call to this one upload.
        String uploadId = s3.initiateMultipartUpload(request).getUploadId();
        log.debug("Initiated new multipart upload: " + uploadId);

        // Make sure the part size we use is large enough
        long partSize = Math.max(
                TransferManagerUtils.getContentLength(this.putObjectRequest) / 10000,
                configuration.getMinimumUploadPartSize());
        // The part size is the larger of one ten-thousandth of the content length and the
        // configured minimum. For example, 100,000,000,000 bytes gives 10,000,000 bytes per part
        // unless the minimum is larger, so big objects come out in roughly 10000 parts and small
        // ones use the minimum.
        log.debug("Calculated optimal part size: " + partSize);

        // Results of the uploaded parts, needed to complete the upload
        List partETags = new ArrayList();

        try {
            UploadPartRequestFactory requestFactory = new UploadPartRequestFactory(
                    this.putObjectRequest, uploadId, partSize);

            // Upload all the different parts of the object
            while (requestFactory.hasMoreRequests()) {

                // Stop uploading parts if the TransferManager is being shutdown.
                if (threadPool.isShutdown()) {
                    // Shutdown is checked only between parts, so a part that is already being sent
                    // finishes first.
                    throw new CancellationException("TransferManager has been shutdown");
                }
                // Parts are sent in factory order, and each ETag is appended in that same order
                // for the complete request.
                partETags.add(s3.uploadPart(requestFactory.getNextUploadPartRequest()).getPartETag());
            }

            CompleteMultipartUploadRequest completeRequest =
                    new CompleteMultipartUploadRequest(
                            bucketName, key, uploadId, partETags);

            // Completing with the collected ETags makes the service assemble the uploaded parts
            // into the final object.
            CompleteMultipartUploadResult completeMultipartUploadResult = s3.completeMultipartUpload(completeRequest);

            // Completed
            fireProgressEvent(ProgressEvent.COMPLETED_EVENT_CODE);

            // Bucket, key, ETag and version id all come from the completion reply, not from the
            // original request.
            UploadResult uploadResult = new UploadResult();
            uploadResult.setBucketName(completeMultipartUploadResult.getBucketName());
            uploadResult.setKey(completeMultipartUploadResult.getKey());
            uploadResult.setETag(completeMultipartUploadResult.getETag());
            uploadResult.setVersionId(completeMultipartUploadResult.getVersionId());

            return uploadResult;

        } catch (Exception e) {
            // Failed
            fireProgressEvent(ProgressEvent.FAILED_EVENT_CODE);

            try {
                // Aborting lets the service discard parts already stored under this upload id. The
                // original exception is rethrown afterwards, whether or not the abort succeeds.
                s3.abortMultipartUpload(new AbortMultipartUploadRequest(
                        bucketName, key, uploadId));

            // A failed abort is only logged
            } catch (Exception abortException) {
                log.info("Unable to abort multipart upload, you may need to manually remove uploaded parts: "
                                + abortException.getMessage(), abortException);
            }

            // Rethrow the upload exception
            throw e;

        } finally {
            // Runs on success and on failure alike. A close failure is only logged, so it never
            // replaces the upload's result or its exception.
            if (this.putObjectRequest.getInputStream() != null) {
                try {
                    this.putObjectRequest.getInputStream().close();
                } catch (Exception e) {
                    log.warn(
                            "Unable to cleanly close input stream: "
                                    + e.getMessage(), e);
                }
            }
        }
    }

    /**
     * Sends an event with zero bytes transferred that carries only the event code, and does
     * nothing when there is no listener chain.
     */
    private void fireProgressEvent(int eventCode) {
        if (progressListenerChain != null) {
            ProgressEvent event = new ProgressEvent(0);
            event.setEventCode(eventCode);
            progressListenerChain.progressChanged(event);
        }
    }

    @Override
    public Object call() {
        // The whole multipart upload runs on the thread that calls this method.
        return uploadInParts();
    }

}
