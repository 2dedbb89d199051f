package nl.syrorix.tab.webservice.helper;

import java.util.HashMap;
import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

public class JSONHelper {

    /**
     * Returns the entries of the object stored under key. A JSON null value becomes null. A
     * missing key or a value that is not an object raises a JSONException.
     */
    public static HashMap<String, Object> getMap(JSONObject jsonObject, String key) throws JSONException {
        HashMap<String, Object> map = new HashMap<>();
        JSONObject object = jsonObject.getJSONObject(key);
        Iterator<String> keys = object.keys();
        while (keys.hasNext()) {
            String name = keys.next();
            Object value = object.get(name);
            map.put(name, value == JSONObject.NULL ? null : value);
        }
        return map;
    }
}
