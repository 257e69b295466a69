package com.amazonaws.services.s3.internal;

import com.amazonaws.b_2;
import com.amazonaws.d.a.a.d;
import com.amazonaws.f.f;
import com.amazonaws.services.s3.model.transform.Unmarshallers$CopyObjectUnmarshaller;
import com.amazonaws.services.s3.model.transform.XmlResponsesSaxParser$CopyObjectResultHandler;

import java.lang.reflect.InvocationTargetException;
import java.util.Map;

public class CopyObjectResponseHandler extends S3XmlResponseHandler {

    public CopyObjectResponseHandler() {
        super(new Unmarshallers$CopyObjectUnmarshaller());
    }

    @Override
    public final b_2 b(f response)
        throws d, InstantiationException,
               IllegalAccessException,
               InvocationTargetException,
               NoSuchMethodException
    {
        b_2 result = super.b(response);
        XmlResponsesSaxParser$CopyObjectResultHandler copyObjectResultHandler =
                (XmlResponsesSaxParser$CopyObjectResultHandler) result.a();

        // The version id comes from the x-amz-version-id response header, not the XML body. It is
        // attached only when the parsed result holds a handler, and it is null when the header is
        // absent.
        if (copyObjectResultHandler != null) {
            Map headers = response.b();
            String versionId = (String)headers.get("x-amz-version-id");
            copyObjectResultHandler.a(versionId);
        }

        return result;
    }
}
