package com.velraTia.callbacks;

import java.util.ArrayList;

/**
 * One home section: its title, the set type that lists all its channels, and its channels.
 */
public class VerticalModel {

    private String title;
    private String setType;
    /**
     * May be null when absent. HorizontalRecyclerViewAdapter treats a null list as an empty row.
     */
    private ArrayList<HorizontalModel> arrayList;

    public String getTitle() {
        return title;
    }

    public String getSetType() {
        return setType;
    }

    public ArrayList<HorizontalModel> getArrayList() {
        return arrayList;
    }
}
