/*
 * Reads one key/value pair of an attributes map from a StAX event stream into a MapEntry.
 * getInstance hands out one shared instance, whose Object-typed unmarshall casts its input and
 * delegates to the static unmarshall, which scans events until the pair's enclosing element
 * closes.
 */
package com.amazonaws.services.sns.model.transform;

import com.amazonaws.transform.MapEntry;
import com.amazonaws.transform.SimpleTypeStaxUnmarshallers.StringStaxUnmarshaller;
import com.amazonaws.transform.StaxUnmarshallerContext;
import com.amazonaws.transform.Unmarshaller;

import java.util.Map;

import javax.xml.stream.XMLStreamException;
import javax.xml.stream.events.XMLEvent;

final class AttributesMapEntryUnmarshaller implements Unmarshaller {

    private static AttributesMapEntryUnmarshaller instance;

    /**
     * Created on the first call; later calls return that same object.
     */
    public static AttributesMapEntryUnmarshaller getInstance() {
        if (instance == null)
            instance = new AttributesMapEntryUnmarshaller();

        return instance;
    }

    /**
     * Events are read until the end of the document, or until an end element leaves context.stack
     * smaller than at entry. "key" and "value" match only one level deeper than at entry.
     */
    public static Map.Entry unmarshall(StaxUnmarshallerContext context) throws XMLStreamException {
        int originalDepth = context.stack.size();
        // With 3 elements on the stack at entry, "key" and "value" match only at depth 4, so
        // same-named elements nested deeper are ignored.
        int targetDepth = originalDepth + 1;

        MapEntry entry = new MapEntry();

        while (true) {
            XMLEvent event = context.nextEvent();

            if (event.isEndDocument())
                return entry;

            if (event.isAttribute() || event.isStartElement()) {

                if (context.testExpression("key", targetDepth)) {
                    StringStaxUnmarshaller.getInstance();
                    // The element's text becomes the key; a second "key" element would overwrite
                    // the first.
                    entry.setKey(context.readText());
                    continue;
                }

                if (context.testExpression("value", targetDepth)) {
                    StringStaxUnmarshaller.getInstance();
                    entry.setValue(context.readText());
                    continue;
                }
            }

            if (event.isEndElement()) {
                // The end of "key" leaves the stack at its entry size, 3 in the example, so
                // scanning continues until the enclosing element closes.
                if (context.stack.size() < originalDepth) {
                    break;
                }
            }
        }

        return entry;
    }

    private AttributesMapEntryUnmarshaller() {
    }

    @Override
    public final Object unmarshall(Object input) throws XMLStreamException {
        // Any input other than a StaxUnmarshallerContext throws ClassCastException here.
        StaxUnmarshallerContext context = (StaxUnmarshallerContext)input;

        return unmarshall(context);
    }
}
