// Stands in for Android's contacts provider (com.android.providers.contacts.ContactsProvider2, authority
// ContactsContract.AUTHORITY), which Robolectric lacks. A test registers it (Robolectric.setupContentProvider).
// It really stores raw contacts and their data rows in an in-memory SQLite database and answers the calls the
// Engage SDK's contacts component makes: insert raw contacts (each its own contact) and data rows, query
// raw_contacts, data (with each row's contact_id and display_name) and contacts/<id>/data, update data rows,
// delete raw contacts (with their data rows).
package com.android.providers.contacts;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.provider.ContactsContract;

/**
 * Serves only raw_contacts, data and contacts/#/data from a private in-memory SQLite database and
 * throws IllegalArgumentException for any other URI, many of which the real provider serves.
 */
public class ContactsProvider2 extends ContentProvider {
    private static final int RAW_CONTACTS = 1;
    private static final int DATA = 2;
    private static final int CONTACT_DATA = 3;
    private static final UriMatcher MATCHER = new UriMatcher(UriMatcher.NO_MATCH);

    static {
        MATCHER.addURI(ContactsContract.AUTHORITY, "raw_contacts", RAW_CONTACTS);
        MATCHER.addURI(ContactsContract.AUTHORITY, "data", DATA);
        MATCHER.addURI(ContactsContract.AUTHORITY, "contacts/#/data", CONTACT_DATA);
    }

    private SQLiteDatabase db;

    @Override
    public boolean onCreate() {
        db = SQLiteDatabase.create(null);
        db.setForeignKeyConstraintsEnabled(true);
        db.execSQL("CREATE TABLE raw_contacts(_id INTEGER PRIMARY KEY AUTOINCREMENT, contact_id INTEGER, "
                + "account_type TEXT, account_name TEXT, aggregation_mode INTEGER)");
        StringBuilder columns = new StringBuilder();
        for (int i = 1; i <= 14; i++) columns.append("data").append(i).append(" TEXT, ");
        db.execSQL("CREATE TABLE data(_id INTEGER PRIMARY KEY AUTOINCREMENT, "
                + "raw_contact_id INTEGER REFERENCES raw_contacts(_id) ON DELETE CASCADE, mimetype TEXT, "
                + "is_primary INTEGER DEFAULT 0, " + columns + "data15 BLOB)");
        db.execSQL("CREATE VIEW data_view AS SELECT data.*, raw_contacts.contact_id AS contact_id, "
                + "(SELECT n.data1 FROM data n WHERE n.raw_contact_id = data.raw_contact_id AND n.mimetype = '"
                + ContactsContract.CommonDataKinds.StructuredName.CONTENT_ITEM_TYPE + "') AS display_name "
                + "FROM data JOIN raw_contacts ON raw_contacts._id = data.raw_contact_id");
        return true;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        switch (MATCHER.match(uri)) {
            case RAW_CONTACTS: {
                long id = db.insertOrThrow("raw_contacts", null, values);
                ContentValues contact = new ContentValues();
                contact.put("contact_id", id);
                // The real provider aggregates raw contacts and may join several into one contact,
                // but here each raw contact is its own contact, with contact_id equal to its _id.
                db.update("raw_contacts", contact, "_id = ?", new String[]{String.valueOf(id)});
                return ContentUris.withAppendedId(uri, id);
            }
            case DATA:
                return ContentUris.withAppendedId(uri, db.insertOrThrow("data", null, values));
            default:
                throw new IllegalArgumentException("Unsupported " + uri);
        }
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        switch (MATCHER.match(uri)) {
            case RAW_CONTACTS:
                return db.query("raw_contacts", projection, selection, selectionArgs, null, null, sortOrder);
            case DATA:
                return db.query("data_view", projection, selection, selectionArgs, null, null, sortOrder);
            case CONTACT_DATA: {
                String contact = "contact_id = " + Long.parseLong(uri.getPathSegments().get(1));
                return db.query("data_view", projection, selection == null ? contact : contact + " AND (" + selection + ")",
                        selectionArgs, null, null, sortOrder);
            }
            default:
                throw new IllegalArgumentException("Unsupported " + uri);
        }
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        if (MATCHER.match(uri) != DATA) throw new IllegalArgumentException("Unsupported " + uri);
        return db.update("data", values, "_id IN (SELECT _id FROM data_view WHERE " + selection + ")", selectionArgs);
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        if (MATCHER.match(uri) != RAW_CONTACTS) throw new IllegalArgumentException("Unsupported " + uri);
        // Rows go at once, with their data rows by cascade; the real provider only marks them
        // deleted unless the caller is a sync adapter.
        return db.delete("raw_contacts", selection, selectionArgs);
    }

    @Override
    public void shutdown() {
        db.close();
    }

    @Override
    public String getType(Uri uri) {
        // Null for every URI, where the real provider returns the URI's MIME type.
        return null;
    }
}
