// Stand-in for the cloud SDK's XML unmarshalling context: the open-element stack and the reads a parser supplies.
package com.amazonaws.a;

import com.amazonaws.d.a.a.a.b;
import com.amazonaws.d.a.a.d;

import java.util.ArrayList;
import java.util.List;

public abstract class e {
    public final List<String> a = new ArrayList<>();

    public abstract b c() throws d;

    public abstract boolean a(String name, int depth);

    public abstract String a() throws d;
}
