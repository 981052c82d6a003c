/*
 * Plain data holder for one entry parsed from JSON: index number, title, description, example text
 * and example value, all kept as strings. DataList creates one per JSON object. MainActivity reads
 * them to build drawer items, fill its text views and pass the index number to PlaygroundActivity.
 */
package com.telrania.angularjsplayground;

import org.json.JSONObject;

public class LISTS {

    private String indexnumber;


    private String titles;

    private String descriptions;

    private String examplesvalue;

    private String examplestext;

    public LISTS() {
    }

    /**
     * optString returns an empty string for a missing key, so every field is non-null after this
     * constructor; the no-arg constructor leaves them all null. A numeric value such as an
     * indexnumber of 3 is stored as its string form "3".
     */
    public LISTS(JSONObject jsonObject) {
        descriptions = jsonObject.optString("descriptions");
        titles = jsonObject.optString("titles");
        examplesvalue = jsonObject.optString("examplesvalue");
        indexnumber = jsonObject.optString("indexnumber");
        examplestext = jsonObject.optString("examplestext");
    }


    public String getDescriptions() {
        return descriptions;
    }

    public void setDescriptions(String descriptions) {
        this.descriptions = descriptions;
    }

    public String getTitles() {
        return titles;
    }

    public void setTitles(String titles) {
        this.titles = titles;
    }

    public String getExamplesvalue() {
        return examplesvalue;
    }

    public void setExamplesvalue(String examplesvalue) {
        this.examplesvalue = examplesvalue;
    }

    public String getIndexnumber() {
        return indexnumber;
    }

    public void setIndexnumber(String indexnumber) {
        this.indexnumber = indexnumber;
    }

    public String getExamplestext() {
        return examplestext;
    }

    public void setExamplestext(String examplestext) {
        this.examplestext = examplestext;
    }
}
