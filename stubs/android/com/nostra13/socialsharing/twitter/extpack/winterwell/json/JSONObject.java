// Stand-in for the winterwell JSON JSONObject bundled in a social-sharing library: only the members this app calls; org.json underneath, with unchecked exceptions.
package com.nostra13.socialsharing.twitter.extpack.winterwell.json;

public class JSONObject {

    private final org.json.JSONObject json;

    public JSONObject() {
        json = new org.json.JSONObject();
    }

    /** Text that is not a JSON object throws IllegalArgumentException. */
    public JSONObject(String source) {
        try {
            json = new org.json.JSONObject(source);
        } catch (org.json.JSONException e) {
            throw new IllegalArgumentException(e.getMessage(), e);
        }
    }

    /** A null value removes the key; a nested JSONObject is stored as an object. */
    public JSONObject put(String key, Object value) {
        try {
            json.put(key, value instanceof JSONObject ? ((JSONObject) value).json : value);
        } catch (org.json.JSONException e) {
            throw new IllegalArgumentException(e.getMessage(), e);
        }
        return this;
    }

    /** A missing key throws IllegalArgumentException. */
    public String getString(String key) {
        try {
            return json.getString(key);
        } catch (org.json.JSONException e) {
            throw new IllegalArgumentException(e.getMessage(), e);
        }
    }

    @Override
    public String toString() {
        return json.toString();
    }
}
