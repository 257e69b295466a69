package com.amazonaws.services.s3.transfer.internal;

import com.amazonaws.services.s3.transfer.Transfer$TransferState;
import com.amazonaws.services.s3.transfer.model.UploadResult;

import java.util.concurrent.Callable;

public class TransferStateUpdatingCallable implements Callable {

    private Callable a;

    private UploadImpl b;

    /**
     * InProgress is set before delegating, then Completed or Failed. A failure, including a result
     * that is not an UploadResult, is marked Failed and rethrown to the caller.
     */
    private UploadResult a() throws Exception {
        b.a(Transfer$TransferState.InProgress);

        try {
            UploadResult result = (UploadResult) a.call();
            b.a(Transfer$TransferState.Completed);

            return result;

        } catch (Exception e) {
            b.a(Transfer$TransferState.Failed);

            throw e;
        }
    }

    @Override
    public Object call() throws Exception {
        return a();
    }

}
