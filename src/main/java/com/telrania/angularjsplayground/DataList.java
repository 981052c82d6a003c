/*
 * Builds a list of LISTS entries from a JSON object whose "LISTS" key holds either an array of
 * objects or a single object. MainActivity reads the result to fill its drawer and pages.
 */
package com.telrania.angularjsplayground;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class DataList {

    private ArrayList<LISTS> lists;

    public DataList() {
    }

    /**
     * Array items that are not objects are skipped. If "LISTS" is missing, or is neither an array
     * nor an object, the list is left empty; it is never null here, unlike after the no-arg
     * constructor.
     */
    public DataList(JSONObject jsonObject) {
        lists = new ArrayList<>();
        JSONArray jsonArray = jsonObject.optJSONArray("LISTS");
        if (jsonArray != null) {
            for (int i = 0, count = jsonArray.length(); i < count; i++) {
                JSONObject item = jsonArray.optJSONObject(i);
                if (item != null) {
                    lists.add(new LISTS(item));
                }
            }
        } else {
            jsonObject = jsonObject.optJSONObject("LISTS");
            if (jsonObject != null) {
                lists.add(new LISTS(jsonObject));
            }
        }
    }


    public ArrayList<LISTS> getLISTS() {
        return lists;
    }

    public void setLISTS(ArrayList<LISTS> lists) {
        this.lists = lists;
    }
}
