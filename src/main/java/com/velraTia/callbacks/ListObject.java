package com.velraTia.callbacks;

/**
 * A title and a description of one list entry.
 */
public class ListObject {

    private String title;
    private String description;

    /**
     * Nothing here changes title or description after construction.
     */
    public ListObject(String title, String description) {
        this.title = title;
        this.description = description;
    }
}
