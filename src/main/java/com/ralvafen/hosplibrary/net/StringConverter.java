package com.ralvafen.hosplibrary.net;

import com.a.a.j;
import com.a.a.k;
import com.a.a.l;
import com.a.a.p;
import com.a.a.r;
import com.a.a.s;
import com.a.a.t;

import java.lang.reflect.Type;

/**
 * 为null的String序列化为""
 */
public class StringConverter implements k<String>, t<String> {

    @Override
    public l serialize(String src, Type paramType, s serializationContext) {
        // A null String is written as an empty JSON string rather than JSON null.
        return src == null ? new r("") : new r(src.toString());
    }

    @Override
    public String deserialize(l json, Type paramType, j deserializationContext) throws p {
        // Reading back does not turn "" into null, so null does not survive a round trip.
        return json.t().c();
    }

}
