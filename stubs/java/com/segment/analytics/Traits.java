// Stand-in for Segment's user traits (see Analytics): a map of trait names to values.
package com.segment.analytics;

import java.util.LinkedHashMap;

public class Traits extends LinkedHashMap<String, Object> {
    public Traits putName(String name) {
        put("name", name);
        return this;
    }

    public Traits putEmail(String email) {
        put("email", email);
        return this;
    }

    public Traits putPhone(String phone) {
        put("phone", phone);
        return this;
    }

    public Traits putFirstName(String firstName) {
        put("firstName", firstName);
        return this;
    }

    public Traits putLastName(String lastName) {
        put("lastName", lastName);
        return this;
    }
}
