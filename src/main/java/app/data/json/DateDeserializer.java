package app.data.json;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;

import java.lang.reflect.Type;
import java.util.Date;

/**
 * Converts a JSON element into a Date by handing the element's text from getAsString to
 * DateFormatter.parseDate; the target type and context are not consulted.
 */
public final class DateDeserializer implements JsonDeserializer<Date> {
    @Override
    public Date deserialize(JsonElement json, Type type, JsonDeserializationContext ctx) throws JsonParseException {
        return DateFormatter.parseDate(json.getAsString());
    }
}
