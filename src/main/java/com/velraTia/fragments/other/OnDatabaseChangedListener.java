/*
 * Callback for two database events: an entry was added or renamed.
 */
package com.velraTia.fragments.other;

public interface OnDatabaseChangedListener {
    void onNewDatabaseEntryAdded();

    void onDatabaseEntryRenamed();
}
