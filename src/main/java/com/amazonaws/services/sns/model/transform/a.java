package com.amazonaws.services.sns.model.transform;

import com.amazonaws.a.c;
import com.amazonaws.a.e;
import com.amazonaws.a.g;
import com.amazonaws.d.a.a.a.b;
import com.amazonaws.d.a.a.d;

import java.util.Map;

final class a implements c {

    private static a a;

    /**
     * The instance is created on the first call and reused afterwards.
     */
    public static a a() {
        if (a == null)
            a = new a();

        return a;
    }

    /**
     * Events are read until the end of the document, or until an end element leaves context.a
     * smaller than at entry. "key" and "value" match only one level deeper than at entry.
     */
    public static Map.Entry a(e context) throws d {
        int originalDepth = context.a.size();
        int targetDepth = originalDepth + 1;

        com.amazonaws.a.d entry = new com.amazonaws.a.d();

        while (true) {
            b event = context.c();

            if (event.isEndDocument())
                return entry;

            if (event.isAttribute() || event.isStartElement()) {

                if (context.a("key", targetDepth)) {
                    g.a();
                    entry.a(context.a());
                    // continue skips the end-element check for this event.
                    continue;
                }

                if (context.a("value", targetDepth)) {
                    g.a();
                    entry.setValue(context.a());
                    continue;
                }
            }

            if (event.isEndElement()) {
                if (context.a.size() < originalDepth) {
                    break;
                }
            }
        }

        return entry;
    }

    private a() {
    }

    @Override
    public final Object a(Object input) throws d {
        e context = (e)input;

        return a(context);
    }
}
