/*
 * Wraps another upload task so that the shared UploadImpl follows its outcome. The state is
 * InProgress before the task runs, then Completed when it returns, or Failed when it throws, and
 * the exception is passed on to the caller.
 */
package com.amazonaws.services.s3.transfer.internal;

import com.amazonaws.services.s3.transfer.Transfer;
import com.amazonaws.services.s3.transfer.model.UploadResult;

import java.util.concurrent.Callable;

public class TransferStateUpdatingCallable implements Callable {

    private Callable callable;

    private UploadImpl transfer;

    private UploadResult upload() throws Exception {
        transfer.setState(Transfer.TransferState.InProgress);

        try {
            // A result that is not an UploadResult fails the cast inside the try, so the transfer
            // is marked Failed in that case too.
            UploadResult result = (UploadResult) callable.call();
            transfer.setState(Transfer.TransferState.Completed);

            return result;

        } catch (Exception e) {
            transfer.setState(Transfer.TransferState.Failed);

            throw e;
        }
    }

    @Override
    public Object call() throws Exception {
        return upload();
    }

}
