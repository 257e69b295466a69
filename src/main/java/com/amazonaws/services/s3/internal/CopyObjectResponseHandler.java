/*
 * Handles a copy-object response by letting the parent XML handler parse the body with the
 * copy-object unmarshaller. It then reads the version id from the x-amz-version-id response header
 * and stores it on the parsed result.
 */
package com.amazonaws.services.s3.internal;

import com.amazonaws.AmazonWebServiceResponse;
import com.amazonaws.http.HttpResponse;
import com.amazonaws.services.s3.model.transform.Unmarshallers;
import com.amazonaws.services.s3.model.transform.XmlResponsesSaxParser;

import java.util.Map;

public class CopyObjectResponseHandler extends S3XmlResponseHandler {

    public CopyObjectResponseHandler() {
        super(new Unmarshallers.CopyObjectUnmarshaller());
    }

    @Override
    public final AmazonWebServiceResponse handle(HttpResponse response)
        throws Exception
    {
        // The parent parses the XML body, and its result is the unmarshaller's
        // CopyObjectResultHandler, which the next line casts.
        AmazonWebServiceResponse result = super.handle(response);
        XmlResponsesSaxParser.CopyObjectResultHandler copyObjectResultHandler =
                (XmlResponsesSaxParser.CopyObjectResultHandler) result.getResult();

        if (copyObjectResultHandler != null) {
            Map headers = response.getHeaders();
            // The version id comes only from this header, not from the XML body, and stays null
            // when the header is absent.
            String versionId = (String)headers.get("x-amz-version-id");
            copyObjectResultHandler.setVersionId(versionId);
        }

        return result;
    }
}
