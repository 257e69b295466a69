// Stand-in for the cloud SDK's copy-object unmarshaller: gives the handler that holds the copy's result.
package com.amazonaws.services.s3.model.transform;

import com.amazonaws.a.c;

public class Unmarshallers$CopyObjectUnmarshaller implements c {
    @Override
    public Object a(Object input) {
        return new XmlResponsesSaxParser$CopyObjectResultHandler();
    }
}
