/*
 * Runs a content query for a Uri and returns the resulting Cursor.
 */
package app.storage;

import android.database.Cursor;
import android.net.Uri;

interface ContentQuerier {
    Cursor query(Uri uri);
}
