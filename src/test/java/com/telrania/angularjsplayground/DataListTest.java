/*
 * Checks how DataList reads its LISTS entry when it is an array, a single object or missing, and
 * what a topic reports for a field it lacks.
 */
package com.telrania.angularjsplayground;

import static org.junit.Assert.assertEquals;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DataListTest {

    @Test
    public void listsTakesAnArrayOfObjectsOrOneObjectAndMayBeMissing() throws Exception {
        // The 7 is not an object and is skipped, leaving two topics in order; the second has no
        // indexnumber and reads it as an empty string.
        DataList array = new DataList(new JSONObject("{\"LISTS\": [{\"indexnumber\": \"1\"}, 7, {\"titles\": \"B\"}]}"));
        assertEquals(2, array.getLISTS().size());
        assertEquals("1", array.getLISTS().get(0).getIndexnumber());
        assertEquals("B", array.getLISTS().get(1).getTitles());
        assertEquals("", array.getLISTS().get(1).getIndexnumber());

        DataList single = new DataList(new JSONObject("{\"LISTS\": {\"titles\": \"A\"}}"));
        assertEquals("A", single.getLISTS().get(0).getTitles());
        assertEquals(0, new DataList(new JSONObject("{}")).getLISTS().size());
    }
}
