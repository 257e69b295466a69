// Stand-in for the cloud SDK's copy-object result handler: holds the copy's version id.
package com.amazonaws.services.s3.model.transform;

public class XmlResponsesSaxParser$CopyObjectResultHandler {
    private String versionId;

    public void a(String versionId) {
        this.versionId = versionId;
    }
}
