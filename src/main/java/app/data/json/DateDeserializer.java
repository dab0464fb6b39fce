package app.data.json;

import e.h.e.m;
import e.h.e.n;
import e.h.e.o;
import e.h.e.s;

import java.lang.reflect.Type;

/**
 * Converts a JSON element into a Date by handing the element's text from c() to
 * DateFormatter.parseDate; the target type and context are not consulted.
 */
public final class DateDeserializer implements n {
    @Override
    public Object a(o json, Type type, m ctx) throws s {
        return DateFormatter.parseDate(json.c());
    }
}
