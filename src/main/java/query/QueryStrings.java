/*
 * Converts between a query string and a map of keys and values, passing each through UrlCodec.
 */
package query;

import codec.UrlCodec;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public class QueryStrings {

    private QueryStrings() {
    }

    public static Map parseQuery(String query) {

        Map query_pairs = new HashMap();
        String[] pairs = query.split("&");
        for (String pair : pairs) {
            // The limit of 2 keeps later equals signs in the value, so "a=b=c" gives key a and
            // value "b=c"; a pair with no equals sign maps to "", and a repeated key keeps its
            // last value.
            String[] kv = pair.split("=", 2);
            query_pairs.put(UrlCodec.decode(kv[0]), kv.length > 1 ? UrlCodec.decode(kv[1]) : "");
        }
        return query_pairs;
    }

    public static String buildQuery(Map query_pairs) {

        StringBuilder sb = new StringBuilder();
        // Keys and values are cast to String; pair order follows the map's iteration order.
        Set<Map.Entry<String,String>> entries = query_pairs.entrySet();
        for (Map.Entry<String,String> entry : entries) {
            if (sb.length() > 0) {
                sb.append("&");
            }
            sb.append(UrlCodec.encode(entry.getKey()))
                    .append("=")
                    .append(UrlCodec.encode(entry.getValue()));
        }
        return sb.toString();
    }
}
