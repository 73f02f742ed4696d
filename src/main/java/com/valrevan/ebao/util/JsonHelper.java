/*
 * Converts between JSON and Java objects. Maps are written with a Jackson ObjectMapper, while all
 * parsing goes through one shared Gson instance. The typed parse methods pass a Gson TypeToken so
 * that element types of generic collections and maps survive erasure.
 */
package com.valrevan.ebao.util;

import java.io.Serializable;
import java.util.Collection;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.codehaus.jackson.map.ObjectMapper;

public class JsonHelper implements Serializable
{
    
    private static final long serialVersionUID = -7609521898676321656L;
    
    
    private static ObjectMapper objectMapper = new ObjectMapper();
    
    private static com.google.gson.Gson gson = new com.google.gson.Gson();
    
    public static String toJson(Map<String, Object> map) throws Exception
    {
        // Any Jackson serialization failure reaches the caller through the declared Exception.
        return objectMapper.writeValueAsString(map);
    }
    
    
    /**
     * Callers build the token as an anonymous subclass, e.g. new TypeToken<List<Foo>>(){}, so the
     * full generic type is available at runtime.
     */
    private static <T> T parseWithType(com.google.gson.reflect.TypeToken<T> type, String json)
    {
        return gson.fromJson(json, type.getType());
    }

    public static <T> Collection<T> fromJsonCollection(String json, com.google.gson.reflect.TypeToken<Collection<T>> type)
    {
        return parseWithType(type, json);
    }

    public static <T> List<T> fromJsonList(String json, com.google.gson.reflect.TypeToken<List<T>> type)
    {
        return parseWithType(type, json);
    }

    public static <T> Set<T> fromJsonSet(String json, com.google.gson.reflect.TypeToken<Set<T>> type)
    {
        return parseWithType(type, json);
    }

    public static <K, V> Map<K, V> fromJsonMap(String json, com.google.gson.reflect.TypeToken<Map<K, V>> type)
    {
        return parseWithType(type, json);
    }

    /**
     * Only for non-generic targets; a raw class cannot carry element types.
     */
    public static <T> T fromJson(String json, Class<T> classOfT)
    {
        return (gson != null) ? gson.fromJson(json, classOfT) : null;
    }
    
    
}
