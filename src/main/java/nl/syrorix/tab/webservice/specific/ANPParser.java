/*
 * Turns a service reply into a map: a true hasError flag raises ANPParseErrorException, otherwise
 * the entries of the data object are copied, giving an empty map when data is absent. A missing
 * hasError key or malformed JSON surfaces as a JSONException, which is wrapped in the same
 * exception.
 */
package nl.syrorix.tab.webservice.specific;

import java.util.HashMap;

import nl.syrorix.tab.webservice.helper.JSONHelper;
import nl.syrorix.tab.webservice.specific.errors.ANPParseErrorException;

import org.json.JSONException;
import org.json.JSONObject;

public class ANPParser {

    public static HashMap<String, Object> parse(JSONObject jsonObject) throws ANPParseErrorException {
        HashMap<String, Object> mappedResult = new HashMap<>();
        try {
            if (jsonObject.getBoolean("hasError")) {
                throw new ANPParseErrorException("The webservice said it did return an error");
            } else {
                if (jsonObject.has("data")) {
                    mappedResult.putAll(JSONHelper.getMap(jsonObject, "data"));
                }
            }
            return mappedResult;
        } catch (JSONException e) {
            throw new ANPParseErrorException(e);
        }
    }
}
