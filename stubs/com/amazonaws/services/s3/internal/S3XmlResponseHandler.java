// Stand-in for the cloud SDK's S3 XML response handler: unmarshals a response into its result.
package com.amazonaws.services.s3.internal;

import com.amazonaws.a.c;
import com.amazonaws.b_2;
import com.amazonaws.d.a.a.d;
import com.amazonaws.f.f;

import java.lang.reflect.InvocationTargetException;

public class S3XmlResponseHandler {
    private final c unmarshaller;

    public S3XmlResponseHandler(c unmarshaller) {
        this.unmarshaller = unmarshaller;
    }

    public b_2 b(f response)
            throws d, InstantiationException, IllegalAccessException, InvocationTargetException, NoSuchMethodException {
        return new b_2(unmarshaller.a(response));
    }
}
