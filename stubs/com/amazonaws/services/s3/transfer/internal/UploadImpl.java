// Stand-in for the cloud SDK's upload handle: keeps the upload's current state.
package com.amazonaws.services.s3.transfer.internal;

import com.amazonaws.services.s3.transfer.Transfer$TransferState;

public class UploadImpl {
    private volatile Transfer$TransferState state;

    public void a(Transfer$TransferState state) {
        this.state = state;
    }
}
