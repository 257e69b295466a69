// Stand-in for the cloud SDK's transfer state enum: the states an upload passes through.
package com.amazonaws.services.s3.transfer;

public enum Transfer$TransferState {
    InProgress,
    Completed,
    Failed
}
