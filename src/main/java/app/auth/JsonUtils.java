/*
 * Converts between JSON text and plain Java values using the org.json classes. Parsing unwraps
 * library objects recursively into HashMap, ArrayList and scalar values, with JSON null becoming
 * Java null. Serializing walks Maps and Collections back out through a JSONStringer. Library
 * JSONExceptions surface as checked IOExceptions.
 */
package app.auth;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONStringer;
import org.json.JSONTokener;

public class JsonUtils {
    /**
     * The text must be a JSON object at top level; an array or a scalar fails and comes back
     * wrapped in an IOException.
     */
    public static Map parseObject(String str) throws IOException {
        try {
            return unwrapObject(new JSONObject(str));
        } catch (JSONException e) {
            throw new IOException(e);
        }
    }

    /**
     * Accepts any JSON value: for example "[1,null]" yields an ArrayList holding 1 and null.
     */
    public static Object parseValue(String str) throws IOException {
        try {
            return unwrapValue(new JSONTokener(str).nextValue());
        } catch (JSONException e) {
            throw new IOException(e);
        }
    }

    public static String toJson(Map map) throws IOException {
        return serialize(map);
    }

    /**
     * Null, strings, numbers and booleans become text directly, so serialize(true) gives "true"
     * and serialize(null) gives "null"; everything else goes through writeValue.
     */
    public static String serialize(Object obj) throws IOException {
        if (obj == null) {
            return "null";
        }
        if (obj instanceof String) {
            return JSONObject.quote((String) obj);
        }
        if (obj instanceof Number) {
            try {
                return JSONObject.numberToString((Number) obj);
            } catch (JSONException e) {
                throw new IOException("Could not serialize number", e);
            }
        }
        if (obj instanceof Boolean) {
            return ((Boolean) obj).booleanValue() ? "true" : "false";
        }
        try {
            JSONStringer jSONStringer = new JSONStringer();
            writeValue(obj, jSONStringer);
            return jSONStringer.toString();
        } catch (JSONException e2) {
            throw new IOException("Failed to serialize JSON", e2);
        }
    }

    private static void writeValue(Object obj, JSONStringer jSONStringer) throws JSONException {
        if (obj instanceof Map) {
            jSONStringer.object();
            // Every key is cast to String, so a map with another key type fails with a
            // ClassCastException, which is not wrapped in an IOException.
            for (Map.Entry entry : (Set<Map.Entry>) ((Map) obj).entrySet()) {
                jSONStringer.key((String) entry.getKey());
                writeValue(entry.getValue(), jSONStringer);
            }
            jSONStringer.endObject();
            return;
        }
        if (obj instanceof Collection) {
            jSONStringer.array();
            Iterator it = ((Collection) obj).iterator();
            while (it.hasNext()) {
                writeValue(it.next(), jSONStringer);
            }
            jSONStringer.endArray();
            return;
        }
        // Values that are neither a Map nor a Collection go to the stringer unchanged and are
        // encoded by the library.
        jSONStringer.value(obj);
    }

    private static Object unwrapValue(Object obj) throws JSONException {
        if (obj instanceof JSONObject) {
            return unwrapObject((JSONObject) obj);
        }
        // JSONObject.NULL is mapped to null, so callers never see the library's sentinel.
        return obj instanceof JSONArray ? unwrapArray((JSONArray) obj) : obj.equals(JSONObject.NULL) ? null : obj;
    }

    private static List unwrapArray(JSONArray jsonArray) throws JSONException {
        ArrayList arrayList = new ArrayList(jsonArray.length());
        for (int i = 0; i < jsonArray.length(); i++) {
            arrayList.add(unwrapValue(jsonArray.get(i)));
        }
        return arrayList;
    }

    private static Map unwrapObject(JSONObject jsonObject) throws JSONException {
        // The result is a HashMap, so the key order of the source text is not kept.
        HashMap hashMap = new HashMap(jsonObject.length());
        Iterator keys = jsonObject.keys();
        while (keys.hasNext()) {
            String str = (String) keys.next();
            hashMap.put(str, unwrapValue(jsonObject.opt(str)));
        }
        return hashMap;
    }
}
