/*
 * Builds fixed sample lists of ListObject values. Each call creates a new list, so changing one
 * result does not affect later calls.
 */
package com.velraTia.callbacks;

import java.util.ArrayList;

/**
 * Util class for storing data for the views
 */

public class Utilities {

    /**
     * The loop runs for i from 0 to 4, giving five items. The first is titled "Title of first list
     * 0", with the description "Description here 0".
     */
    public static ArrayList<ListObject> populateFirstList() {
        ArrayList<ListObject> listToReturn = new ArrayList<>();

        for (int i = 0; i < 5; i++) {
            ListObject dummyList = new ListObject("Title of first list " + i, "Description here " + i);
            listToReturn.add(dummyList);
        }

        return listToReturn;
    }

    /**
     * Follows the same five-item pattern, and only the title text differs. Item 2, for example,
     * reads "Title of second list 2", with "Description here 2".
     */
    public static ArrayList<ListObject> populateSecondList() {
        ArrayList<ListObject> listToReturn = new ArrayList<>();

        for (int i = 0; i < 5; i++) {
            ListObject dummyList = new ListObject("Title of second list " + i, "Description here " + i);
            listToReturn.add(dummyList);
        }

        return listToReturn;
    }

}
