/*
 * Turns a List of GroupInfo into JSON array text, with one object per group and its items nested
 * inside. Input that is not such a list fails with ClassCastException. JSONException is rethrown
 * unchecked, so callers need not catch it.
 */
package codec;

import model.GroupInfo;
import model.GroupItem;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.List;

/** Encodes the proxy groups as the JSON text that the UI reads. */
public final class MessageCodec {
    public String encode(Object groups) {
        JSONArray array = new JSONArray();
        try {
            for (Object value : (List<?>) groups) {
                GroupInfo group = (GroupInfo) value;
                JSONArray items = new JSONArray();
                for (GroupItem item : group.items) {
                    // For example, tag x, type y and delay 120 give
                    // {"tag":"x","type":"y","url-test-delay":120}; a null string value drops its
                    // key.
                    items.put(new JSONObject().put("tag", item.tag).put("type", item.type).put("url-test-delay", item.urlTestDelay));
                }
                array.put(new JSONObject().put("tag", group.tag).put("type", group.type).put("selected", group.selected).put("items", items));
            }
        } catch (JSONException e) {
            throw new IllegalArgumentException(e);
        }
        return array.toString();
    }
}
