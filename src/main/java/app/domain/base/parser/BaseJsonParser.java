/*
 * Subclasses map Gson trees to T, one JsonObject to one item and one JsonArray to a list of items.
 */
package app.domain.base.parser;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.List;

/**
 * json解析基类
 */
public abstract class BaseJsonParser<T> {

    public abstract List<T> parseList(JsonArray jsonArray);

    public abstract T parseObject(JsonObject jsonObject);
}
