// Stand-in for the cloud SDK's progress listener chain: receives progress events.
package com.amazonaws.services.s3.transfer.internal;

import com.amazonaws.services.s3.model.ProgressEvent;

public interface ProgressListenerChain {
    void a(ProgressEvent event);
}
