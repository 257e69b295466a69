// Stand-in for the cloud SDK's unmarshaller interface: turns an input into a result.
package com.amazonaws.a;

import com.amazonaws.d.a.a.d;

public interface c {
    Object a(Object input) throws d;
}
