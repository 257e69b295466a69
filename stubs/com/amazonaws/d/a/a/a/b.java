// Stand-in for the cloud SDK's bundled XML event: what kind of event it is.
package com.amazonaws.d.a.a.a;

public interface b {
    boolean isEndDocument();

    boolean isAttribute();

    boolean isStartElement();

    boolean isEndElement();
}
