/*
 * A Gson adapter for String. serialize turns a null String into an empty JSON string and wraps any
 * other value unchanged, and deserialize returns the element read as a primitive, in string form.
 */
package com.ralvafen.hosplibrary.net;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;

import java.lang.reflect.Type;

/**
 * 为null的String序列化为""
 */
public class StringConverter implements JsonDeserializer<String>, JsonSerializer<String> {

    @Override
    public JsonElement serialize(String src, Type paramType, JsonSerializationContext serializationContext) {
        // For example, a null src comes out as "" instead of a JSON null, and "abc" stays "abc".
        return src == null ? new JsonPrimitive("") : new JsonPrimitive(src.toString());
    }

    @Override
    public String deserialize(JsonElement json, Type paramType, JsonDeserializationContext deserializationContext) throws JsonParseException {
        return json.getAsJsonPrimitive().getAsString();
    }

}
