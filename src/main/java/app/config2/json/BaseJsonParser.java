/*
 * Subclasses define how one JSON object becomes a model, and parseArray applies that to each
 * element in order.
 */
package app.config2.json;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Reads one model from a JSON object; an array is read element by element.
 */
public abstract class BaseJsonParser<T> {

    public abstract T parse(JsonObject json);

    public List<T> parseArray(JsonArray jsonArray) {
        List<T> list = new ArrayList<>();
        for (JsonElement element : jsonArray) {
            // Each element must be a JSON object, because Gson throws for any other kind. An empty
            // array gives an empty list.
            list.add(parse(element.getAsJsonObject()));
        }
        return list;
    }
}
