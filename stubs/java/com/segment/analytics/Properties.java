// Stand-in for Segment's event properties (see Analytics): a map of property names to values.
package com.segment.analytics;

import java.util.LinkedHashMap;

public class Properties extends LinkedHashMap<String, Object> {
}
