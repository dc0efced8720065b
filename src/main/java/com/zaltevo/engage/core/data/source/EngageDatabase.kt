/*
 * Keeps engagement content, its phone-number mappings, registration records, analytics backups and
 * a retry queue in one local SQLite database, and exposes them through the data-source interface.
 * The nested helper builds the version-8 schema on a fresh install and migrates older files one
 * step at a time. The outer class opens a writable connection when it is built and turns on
 * foreign keys, so deleting a metadata row also deletes its content rows and number mappings. It
 * keeps that connection in a nullable field that the data methods share. Methods that read or
 * write call ensureOpen first, either directly or through queryMetadata or updateNumbers. The
 * companion object hands out one instance per application context.
 */
package com.zaltevo.engage.core.data.source

import android.content.ContentValues
import android.content.Context
import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper
import com.zaltevo.engage.core.data.EngageDataSource
import com.zaltevo.engage.core.domain.model.ContactIdentifier
import com.zaltevo.engage.core.domain.model.EngageContent
import com.zaltevo.engage.core.domain.model.EngageMetadata
import com.zaltevo.engage.core.domain.model.MetadataSummary
import com.zaltevo.engage.core.domain.model.RegistrationInfo
import com.zaltevo.engage.core.domain.model.RetryRequest.RetryMessage
import com.zaltevo.engage.core.service.analytics.AnalyticsEvent
import com.zaltevo.engage.core.service.analytics.AnalyticsEvent2
import com.zaltevo.engage.core.util.EngageStorage
import com.zaltevo.engage.core.util.exception.EngageException2
import com.zaltevo.engage.core.util.log.EngageLog
import com.google.gson.Gson
import org.json.JSONObject
import org.koin.core.component.KoinComponent
import org.koin.core.component.get
import java.util.concurrent.locks.ReentrantLock

/**
 * Building an instance opens the database file at once in the init block, which may run schema
 * creation or migration on the calling thread.
 */
class EngageDatabase(context: Context) : EngageDataSource, KoinComponent {
    /**
     * Null only if the helper returned no writable database. ensureOpen turns a null here into an
     * EngageException2 before any of the !! uses below are reached.
     */
    var database: SQLiteDatabase? = null
    private val mutex = ReentrantLock()

    /**
     * Manages the database connection, creation, and schema.
     */
    class DatabaseHelper(val context: Context) :
            SQLiteOpenHelper(context, "cyd_content", null, 8), KoinComponent {

        // Builds the final schema directly, so a fresh install never runs onUpgrade. This must
        // stay equal to what all the upgrade steps produce together. Content rows and number
        // mappings reference CydMetadata.cvid with ON DELETE CASCADE, and that cascade only works
        // because init enables foreign keys.
        override fun onCreate(db: SQLiteDatabase) {
            // Create CydMetadata table
            db.compileStatement("CREATE TABLE CydMetadata(" +
                    "tid TEXT NOT NULL, " +
                    "ctid TEXT, " +
                    "cvid TEXT PRIMARY KEY, " +
                    "spid TEXT NOT NULL, " +
                    "exp INTEGER NOT NULL, " +
                    "keep INTEGER NOT NULL, " +
                    "nbf INTEGER NOT NULL DEFAULT 0)")
                    .execute()

            // Create index of the cvid in the metadata table
            db.compileStatement("CREATE INDEX CydMetadata_cvid ON CydMetadata(cvid)")
                    .execute()

            // Create ANumberMappings table
            db.compileStatement("CREATE TABLE ANumberMappings(" +
                    "id INTEGER PRIMARY KEY, " +
                    "metadataId TEXT REFERENCES CydMetadata(cvid) ON DELETE CASCADE, " +
                    "aNumber TEXT NOT NULL)")
                    .execute()

            // Create index of the aNumber
            db.compileStatement("CREATE INDEX ANumberMappings_aNumber ON ANumberMappings(aNumber)")
                    .execute()

            // Create CydContent table
            db.compileStatement("CREATE TABLE CydContent(" +
                    "id INTEGER PRIMARY KEY, " +
                    "metadataId TEXT REFERENCES CydMetadata(cvid) ON DELETE CASCADE, " +
                    "variables TEXT NOT NULL, " +
                    "content TEXT NOT NULL, " +
                    "contactId INTEGER NOT NULL DEFAULT 0)")
                    .execute()

            // Create AnalyticsBackup table
            db.compileStatement("CREATE TABLE AnalyticsBackup(" +
                    "firedAt INTEGER PRIMARY KEY, " +
                    "eventBody TEXT NOT NULL, " +
                    "isRestricted INTEGER NOT NULL)")
                    .execute()

            // Create RegistrationStatus table
            db.compileStatement("CREATE TABLE RegistrationStatus(" +
                    "number TEXT PRIMARY KEY, " +
                    "bearer TEXT, " +
                    "info TEXT)")
                    .execute()

            // Create ContentRetryQueue table
            db.compileStatement("CREATE TABLE ContentRetryQueue(" +
                    "type TEXT, " +
                    "jwt TEXT, " +
                    "getUrl TEXT, " +
                    "doneUrl TEXT, " +
                    "callingNumber TEXT, " +
                    "id TEXT, " +
                    "cid TEXT, " +
                    "cvid TEXT, " +
                    "spid TEXT, " +
                    "keep INTEGER, " +
                    "nbf INTEGER, " +
                    "exp INTEGER, " +
                    "variables TEXT, " +
                    "version INTEGER)")
                    .execute()
        }

        // Each block is guarded by oldVersion < N, so one upgrade runs every later step in order.
        // For example, a version-5 file runs the blocks for 6, 7 and 8. A new schema change needs
        // a new block, a higher version number in the helper constructor and a matching change in
        // onCreate.
        override fun onUpgrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) {
            println("old version: $oldVersion")
            println("new version: $newVersion")

            // The default of 0 lets rows that already exist satisfy NOT NULL.
            if (oldVersion < 2) {
                // If migrating to second version, add 'nbf' column
                db.compileStatement("ALTER TABLE CydMetadata " +
                        "ADD nbf INTEGER NOT NULL DEFAULT 0")
                        .execute()
            }

            if (oldVersion < 3) {
                // If migrating to third version, add a contact identifier to the content record
                db.compileStatement("ALTER TABLE CydContent " +
                        "ADD contactId INTEGER NOT NULL DEFAULT 0")
                        .execute()
            }

            // Each table is rebuilt through a temp table: create it, copy the rows, drop the old
            // table, then rename. The two child tables are copied first because their copy joins
            // on the old CydMetadata, which must still exist at that point to turn old keys into
            // cvid values.
            if (oldVersion < 4) {
                // If migrating to fourth version, use content identifiers as the foreign key
                // rather than integer bridging primary keys

                // ANumberMappings:
                db.compileStatement("CREATE TABLE ANumberMappingsTemp(" +
                        "id INTEGER PRIMARY KEY, " +
                        "metadataId TEXT REFERENCES CydMetadata(cvid) ON DELETE CASCADE, " +
                        "aNumber TEXT NOT NULL)")
                        .execute()
                // Copies each mapping and replaces its metadataId with the cvid of the matching
                // metadata row. The inner join drops mappings that have no matching metadata row.
                db.compileStatement("INSERT INTO ANumberMappingsTemp (id, metadataId, aNumber) " +
                        "SELECT mapping.id, meta.cvid, mapping.aNumber " +
                        "FROM ANumberMappings mapping " +
                        "INNER JOIN CydMetadata meta " +
                        "WHERE mapping.metadataId = meta.id")
                        .execute()
                db.compileStatement("DROP TABLE ANumberMappings")
                        .execute()
                db.compileStatement("ALTER TABLE ANumberMappingsTemp RENAME TO ANumberMappings")
                        .execute()
                // Dropping the old table also dropped its index, so the index is created again on
                // the renamed table.
                db.compileStatement("CREATE INDEX ANumberMappings_aNumber ON ANumberMappings(aNumber)")
                        .execute()

                // CydContent:
                db.compileStatement("CREATE TABLE CydContentTemp(" +
                        "id INTEGER PRIMARY KEY, " +
                        "metadataId TEXT REFERENCES CydMetadata(cvid) ON DELETE CASCADE, " +
                        "variables TEXT NOT NULL, " +
                        "content TEXT NOT NULL, " +
                        "contactId INTEGER NOT NULL DEFAULT 0)")
                        .execute()
                // Same translation as for the mappings: content rows whose metadataId matches no
                // metadata row are not carried over.
                db.compileStatement("INSERT INTO CydContentTemp " +
                        "(id, metadataId, variables, content, contactId) " +
                        "SELECT con.id, meta.cvid, variables, content, contactId " +
                        "FROM CydContent con " +
                        "INNER JOIN CydMetadata meta " +
                        "WHERE con.metadataId = meta.id")
                        .execute()
                db.compileStatement("DROP TABLE CydContent")
                        .execute()
                db.compileStatement("ALTER TABLE CydContentTemp RENAME TO CydContent")
                        .execute()

                // CydMetadata:
                db.compileStatement("CREATE TABLE CydMetadataTemp(" +
                        "tid TEXT NOT NULL, " +
                        "ctid TEXT, " +
                        "cvid TEXT PRIMARY KEY, " +
                        "spid TEXT NOT NULL, " +
                        "exp INTEGER NOT NULL, " +
                        "keep INTEGER NOT NULL, " +
                        "nbf INTEGER NOT NULL DEFAULT 0)")
                        .execute()
                // CydMetadata is rebuilt last, after both child tables have already been
                // translated to cvid keys. All columns are copied unchanged.
                db.compileStatement("INSERT INTO CydMetadataTemp " +
                        "(tid, ctid, cvid, spid, exp, keep, nbf) " +
                        "SELECT tid, ctid, cvid, spid, exp, keep, nbf " +
                        "FROM CydMetadata")
                        .execute()
                db.compileStatement("DROP TABLE CydMetadata")
                        .execute()
                db.compileStatement("ALTER TABLE CydMetadataTemp RENAME TO CydMetadata")
                        .execute()
                db.compileStatement("CREATE INDEX CydMetadata_cvid ON CydMetadata(cvid)")
                        .execute()
            }

            // Creates the table without isRestricted. The version-8 block adds that column later,
            // so an upgraded file ends up with the same columns as onCreate.
            if (oldVersion < 5) {
                // If migrating to fifth version, create a table to back up analytics.
                db.compileStatement("CREATE TABLE AnalyticsBackup(" +
                        "firedAt INTEGER PRIMARY KEY, " +
                        "eventBody TEXT NOT NULL)")
                        .execute()
            }

            if (oldVersion < 6) {
                // If migrating to sixth version, create RegistrationStatus table
                db.compileStatement("CREATE TABLE RegistrationStatus(" +
                        "number TEXT PRIMARY KEY, " +
                        "bearer TEXT, " +
                        "info TEXT)")
                        .execute()
                // Check storage to see if there is a bearer token from the old version of code
                val prefs: EngageStorage = get()
                // get() looks up EngageStorage through Koin, so Koin must be started before a
                // pre-version-6 file is first opened.
                val oldBearer = prefs.getApiKey(context)

                if (oldBearer.isEmpty()) {
                    EngageLog.debug("Upgraded but no registration found in previous version")
                } else {
                    // If there is a bearer token, save it and then mark the number as registered
                    EngageLog.debug("Registering current device as an unknown number")
                    // The stored key becomes a row under the fixed number
                    // "UNKNOWN_REGISTERED_NUMBER" with empty info.
                    val values = ContentValues().apply {
                        put("number", "UNKNOWN_REGISTERED_NUMBER")
                        put("bearer", oldBearer)
                        put("info", "")
                    }
                    // With CONFLICT_IGNORE the insert returns -1 when a row with this number
                    // already exists, and the update then overwrites that row. This gives
                    // insert-or-replace on the number key.
                    if (db.insertWithOnConflict("RegistrationStatus", null, values,
                                    SQLiteDatabase.CONFLICT_IGNORE) == -1L) {
                        db.update("RegistrationStatus", values, "number = ?",
                                arrayOf("UNKNOWN_REGISTERED_NUMBER"))
                    }

                }
            }

            if (oldVersion < 7) {
                db.compileStatement("CREATE TABLE ContentRetryQueue(" +
                        "type TEXT, " +
                        "jwt TEXT, " +
                        "getUrl TEXT, " +
                        "doneUrl TEXT, " +
                        "callingNumber TEXT, " +
                        "id TEXT, " +
                        "cid TEXT, " +
                        "cvid TEXT, " +
                        "spid TEXT, " +
                        "keep INTEGER, " +
                        "nbf INTEGER, " +
                        "exp INTEGER, " +
                        "variables TEXT, " +
                        "version INTEGER)")
                        .execute()
            }

            if (oldVersion < 8) {
                // Analytics rows backed up before this version get isRestricted 0.
                db.compileStatement("ALTER TABLE AnalyticsBackup " +
                        "ADD COLUMN isRestricted INTEGER NOT NULL DEFAULT 0")
                        .execute()
            }
        }
    }

    //region EngageDataSource

    override fun saveEvent(status: RegistrationInfo) {
        ensureOpen()

        val values = ContentValues().apply {
            put("number", status.number)
            put("bearer", status.bearer)
            put("info", status.info)
        }

        // Insert the status, or update the existing row that has the same number
        if (database!!.insertWithOnConflict("RegistrationStatus", null, values,
                        SQLiteDatabase.CONFLICT_IGNORE) == -1L) {
            // Runs only when the insert returned -1. Since number is the primary key, saving (n,
            // b1, i1) and then (n, b2, i2) leaves one row holding b2 and i2.
            database!!.update("RegistrationStatus", values, "number = ?", arrayOf(status.number))
        }
    }

    /**
     * Each event is inserted on its own. firedAt is the primary key, so an event whose firedAt
     * equals a stored row's is skipped without error. For example, two events both fired at 1700
     * ms leave only the first one stored.
     */
    override fun saveAll(events: List<AnalyticsEvent2>) {
        ensureOpen()

        val gson = Gson()
        events.forEach { event ->
            val values = ContentValues().apply {
                put("firedAt", event.firedAt)
                // The whole event is serialized by Gson into JSON text. This is the only copy of
                // its fields stored here.
                put("eventBody", gson.toJsonTree(event).toString())
                // Stores 1 in two cases: the category's type and subtype match a default
                // EventCategory, or the type matches and the subtype matches a default
                // EventSubtype. Any other category stores 0.
                put("isRestricted",
                        if(event.category.type == AnalyticsEvent.EventGroup.EventCategory().type
                        && event.category.subtype == AnalyticsEvent.EventGroup.EventCategory().subtype
                        || event.category.type == AnalyticsEvent.EventGroup.EventCategory().type
                        && event.category.subtype == AnalyticsEvent.EventGroup.EventSubtype().subtype) 1 else 0
                )
            }
            database!!.insertWithOnConflict("AnalyticsBackup", null, values,
                    SQLiteDatabase.CONFLICT_IGNORE)
        }
    }

    /**
     * Returns every registration row. On any error the error is logged and the rows read so far
     * are returned, so this method does not throw.
     */
    override fun getAllEvents(): ArrayList<RegistrationInfo> {
        ensureOpen()

        var statuses = ArrayList<RegistrationInfo>()
        var cursor: Cursor? = null

        try {
            cursor = database!!.query("RegistrationStatus", null, null, null, null, null, null)
            while (cursor.moveToNext()) {
                // Columns are looked up by name, so the table's column order does not matter here.
                val number = cursor.getString(cursor.getColumnIndex("number"))
                val bearer = cursor.getString(cursor.getColumnIndex("bearer"))
                val info = cursor.getString(cursor.getColumnIndex("info"))
                statuses.add(RegistrationInfo(number, bearer, info))
            }
        } catch (exception: Throwable) {
            EngageLog.error(exception.message ?: "error when getting list of registration statuses")
        } finally {
            cursor?.close()
        }

        return statuses
    }

    override fun deleteByNumber(number: String) {
        ensureOpen()
        database!!.delete("RegistrationStatus", "number = ?", arrayOf(number))
    }

    /**
     * Deletes metadata by cvid. With foreign keys on, the content rows and number mappings for
     * that cvid are deleted too. A cvid that is not stored deletes nothing.
     */
    override fun deleteAll(ids: List<String>) {
        ensureOpen()
        ids.forEach { cvid -> database!!.delete("CydMetadata", "cvid = ?",
                arrayOf(cvid)) }
    }

    /**
     * Returns summaries of metadata rows that no a-number maps to. The NOT EXISTS subquery is
     * checked against each CydMetadata row in turn.
     */
    override fun getAllRecords(): ArrayList<MetadataSummary> {
        // Only records without mapped a-numbers should be returned
        val query = "NOT EXISTS (SELECT 1 FROM ANumberMappings WHERE ANumberMappings.metadataId = CydMetadata.cvid)"

        return queryMetadata(query, null)
    }

    /**
     * Yields one identifier per content row. A cvid with three content rows gives three entries,
     * and a cvid with no content gives none. contactId holds whatever updateTimestamp stored
     * there.
     */
    override fun getContactIds(ids: ArrayList<String>): ArrayList<ContactIdentifier> {
        ensureOpen()

        val contactIds = ArrayList<ContactIdentifier>()
        ids.forEach { cvid ->
            // Look up the tid and contact identifier of every content record of this cvid
            val cursor = database!!.query(
                    "CydContent, CydMetadata",
                    arrayOf("CydMetadata.tid", "CydContent.contactId"),
                    "CydMetadata.cvid = CydContent.metadataId AND CydMetadata.cvid = ?",
                    arrayOf(cvid),
                    null, null, null)
            while (cursor.moveToNext()) {
                val tid = cursor.getString(0)
                val contactId = cursor.getLong(1)
                contactIds.add(ContactIdentifier(contactId, tid))
            }
            cursor.close()
        }

        return contactIds
    }

    /**
     * Leading % makes LIKE a suffix match. For example, postFix "1234" matches stored a-number
     * "5551234". Errors are logged, and the list read so far is returned.
     */
    override fun getHistory(postFix: String): ArrayList<String> {
        ensureOpen()

        val history = ArrayList<String>()
        var historyCursor: Cursor? = null
        try {

            val aNumberQuery = "%$postFix"

            // Get every a-number that ends with the given postfix
            historyCursor = database!!.query(
                    "ANumberMappings",
                    arrayOf("aNumber"),
                    "aNumber LIKE ?",
                    arrayOf(aNumberQuery),
                    null, null, null)
            while (historyCursor.moveToNext()) {
                history.add(historyCursor.getString(0))
            }

        } catch (exception: Throwable) {
            EngageLog.error("database error", exception)
        } finally {
            historyCursor?.close()
        }

        return history
    }

    /**
     * Selects rows whose exp is at or before the current time in milliseconds. For example, exp
     * 1000 is selected once the clock passes 1000 ms. The time is put into the SQL text as a
     * number literal.
     */
    override fun getPendingEvents(): ArrayList<MetadataSummary> {
        val timestamp: Long = System.currentTimeMillis()
        val query = "CydMetadata.exp <= $timestamp"

        return queryMetadata(query, null)
    }

    /**
     * Inserts the metadata row, with keep stored as 1 or 0. If a row with this cvid already
     * exists, the insert is ignored and that row's other fields are left unchanged.
     */
    override fun containsEvent(engageMetadata: EngageMetadata): Boolean {
        ensureOpen()

        val newRowId: Long
        val values = ContentValues().apply {
            put("tid", engageMetadata.tid)
            put("ctid", engageMetadata.ctid)
            put("cvid", engageMetadata.cvid)
            put("spid", engageMetadata.spid)
            put("exp", engageMetadata.exp)
            put("keep", if (engageMetadata.keep) 1 else 0)
            put("nbf", engageMetadata.nbf)
        }

        newRowId = database!!.insertWithOnConflict("CydMetadata", null, values,
                        SQLiteDatabase.CONFLICT_IGNORE)

        // If inserting this data produced a new row, then no record with this cvid
        // has been stored before
        return newRowId != -1L

    }

    /**
     * Reads columns by position, so it expects the ten-column projection of getRecordById. It
     * walks the rows from the cursor's current position and then moves back to the first row.
     */
    fun logCursor(cursor: Cursor) {
        EngageLog.debug("++++++++++++++++++++++++++\n", true)
        EngageLog.debug("Cursor length is ${cursor.count}", true)
        while (cursor.moveToNext()) {
            EngageLog.debug("tid: ${cursor.getString(0)}", true)
            EngageLog.debug("ctid: ${cursor.getString(1)}", true)
            EngageLog.debug("cvid: ${cursor.getString(2)}", true)
            EngageLog.debug("spid: ${cursor.getString(3)}", true)
            EngageLog.debug("exp: ${cursor.getLong(4)}", true)
            EngageLog.debug("keep: ${(cursor.getShort(5).toInt() == 1)}", true)
            EngageLog.debug("nbf: ${cursor.getLong(6)}", true)
            EngageLog.debug("variables: ${cursor.getString(7)}", true)
            EngageLog.debug("content: ${cursor.getString(8)}", true)
            EngageLog.debug("contactId: ${cursor.getLong(9)}", true)
            EngageLog.debug("------------------------\n", true)
        }

        cursor.moveToFirst()
    }

    /**
     * The selection is raw SQL. Callers either bind values through selectionArgs or put them into
     * the SQL text, and a null selection returns every row. Each summary carries only cvid and
     * tid.
     */
    fun queryMetadata(selection: String?, selectionArgs: Array<String>?): ArrayList<MetadataSummary> {
        ensureOpen()

        val events = ArrayList<MetadataSummary>()
        val projection = arrayOf("CydMetadata.cvid",
                                    "CydMetadata.tid",
                                    "CydMetadata.ctid")
        val sortOrder: String? = null
        val groupBy: String? = null
        val having: String? = null

        val eventCursor = database!!.query(
                "CydMetadata",
                projection,
                selection,
                selectionArgs,
                groupBy,
                having,
                sortOrder)

        while (eventCursor.moveToNext()) {
            val cvid = eventCursor.getString(0)
            val tid = eventCursor.getString(1)

            events.add(MetadataSummary(cvid, tid))
        }
        eventCursor.close()

        return events
    }

    /**
     * Stores only the number mappings, with null numbers removed. The metadata row for this cvid
     * must exist first (for example through containsEvent); otherwise the foreign key rejects the
     * mapping and updateNumbers throws.
     */
    override fun saveRecord(engageContent: EngageContent) {
        updateNumbers(engageContent.metadata.cvid, engageContent.aNumbers.filterNotNull())
    }

    /**
     * Joins the three tables on cvid for one a-number. Returns null when the number is not mapped
     * or has no content row. There are several rows when the metadata has several content rows,
     * because each updateTimestamp call adds one.
     */
    override fun getRecordById(aNumber: String): EngageContent? {
        ensureOpen()

        var content: EngageContent? = null
        var cursor: Cursor? = null

        try {
            // Get a cursor for each a-number that belongs to the metadata from ANumberMapping's row
            val contentProjection = arrayOf(
                                "CydMetadata.tid",
                                "CydMetadata.ctid",
                                "CydMetadata.cvid",
                                "CydMetadata.spid",
                                "CydMetadata.exp",
                                "CydMetadata.keep",
                                "CydMetadata.nbf",
                                "CydContent.variables",
                                "CydContent.content",
                                "CydContent.contactId")
            val contentQuery = "ANumberMappings.aNumber = ? " +
                    "AND ANumberMappings.metadataId = CydMetadata.cvid " +
                    "AND ANumberMappings.metadataId = CydContent.metadataId"
            val contentSelectionArgs = arrayOf(aNumber)

            val contentCursor = database!!.query(
                    "CydMetadata, CydContent, ANumberMappings",
                    contentProjection,
                    contentQuery,
                    contentSelectionArgs,
                    null, null, null)
            cursor = contentCursor

            // One number should map to only one content ID, not multiple content IDs
            if (contentCursor.count > 1) {
                val ids = ArrayList<Pair<String, String>>()

                while (contentCursor.moveToNext()) {
                    val cvid = contentCursor.getString(2)
                            val spid = contentCursor.getString(3)
                            ids.add(Pair(cvid, spid))
                }
                // Rewinds the cursor so the moveToNext below reads the first row again.
                contentCursor.moveToPosition(-1)

                // The check compares distinct (cvid, spid) pairs. Rows (c1,s1) and (c1,s1) pass,
                // while (c1,s1) and (c2,s1) throw.
                val noDuplicatedIds = ids.distinct()
                if (noDuplicatedIds.size != 1) {
                    EngageLog.error("One number maps to different contents")
                    logCursor(contentCursor)
                    throw EngageException2("One number maps to different contents")
                } else {
                    EngageLog.trace("Multiple contents found the aNumber but they are all the same")
                }
            }

            // If the cursor has a next row, put its fields into
            // objects that can be returned to the caller
            if (contentCursor.moveToNext()) {
                // Uses whichever joined row the cursor yields first; the query has no ORDER BY.
                val tid = contentCursor.getString(0)
                val ctid = contentCursor.getString(1)
                val cvid = contentCursor.getString(2)
                val spid = contentCursor.getString(3)
                val exp = contentCursor.getLong(4)
                val keep = (contentCursor.getShort(5).toInt() == 1)
                val nbf = contentCursor.getLong(6)

                // Check the parsed-ness of variables and content strings
                val variablesStr = contentCursor.getString(7)
                val contentStr = contentCursor.getString(8)

                val variables: JSONObject?
                try { variables = JSONObject(variablesStr) } catch (t: Throwable) {
                    throw EngageException2("Unable to parse variables as json.")
                }

                val adContent: JSONObject?
                try { adContent = JSONObject(contentStr) } catch (t: Throwable) {
                    throw EngageException2("Unable to parse content as json.")
                }

                val metadata = EngageMetadata(tid, ctid, cvid, spid, exp, keep, nbf)

                val lastWatchedTimestamp = contentCursor.getLong(9)

                // aNumbers is left empty. lastWatchedTimestamp comes from the contactId column,
                // which updateTimestamp fills with its timestamp argument.
                content = EngageContent(metadata, adContent, variables, listOf(), lastWatchedTimestamp)
            }
        } finally {
            // Closes the cursor even when a JSON parse or the duplicate check throws.
            cursor?.close()
        }

        return content
    }

    /**
     * Always inserts a new CydContent row and never updates an old one. Each call adds a row, and
     * getRecordById and getContactIds then see one more row for this cvid. The null id lets SQLite
     * assign the key.
     */
    override fun updateTimestamp(engageContent: EngageContent, timestamp: Long) {
        ensureOpen()

        val values = ContentValues().apply {
            putNull("id")
            put("metadataId", engageContent.metadata.cvid)
            put("variables", engageContent.variables.toString())
            put("content", engageContent.content.toString())
            put("contactId", timestamp)
        }

        database!!.insert("CydContent", null, values).also {
            if (it < 0L) {
                throw EngageException2("Inserting a content record failed.")
            }
        }
    }

    /**
     * Each a-number is first removed from every mapping and then inserted again pointing at
     * programId. For example, "555" mapped to c1 and then passed with c2 ends up mapped only to
     * c2. There is no transaction: if an insert throws, the numbers already handled stay remapped
     * and the current number has already lost its old mapping.
     */
    fun updateNumbers(programId: String, aNumbers: List<String>) {
        ensureOpen()
        aNumbers.forEach {
            EngageLog.trace("Is aNumber $it deleted: " +
                    "${database!!.delete("ANumberMappings", "aNumber = ?", arrayOf(it))}", true)
            val values = ContentValues().apply {
                putNull("id")
                put("metadataId", programId)
                put("aNumber", it)
            }

            database!!.insert("ANumberMappings", null, values).also {
                if (it < 0L) {
                    throw EngageException2("Inserting a number mapping record failed.")
                }
            }
        }
    }

    /**
     * Appends a retry message. The table has no key or constraint, so CONFLICT_IGNORE removes no
     * duplicates, and saving the same message twice gives two rows. variables is stored as its
     * JSON text.
     */
    override fun updateState(message: RetryMessage) {
        ensureOpen()
        val values = ContentValues().apply {
            put("type", message.type)
            put("jwt", message.jwt)
            put("getUrl", message.getUrl)
            put("doneUrl", message.doneUrl)
            put("callingNumber", message.callingNumber)
            put("id", message.id)
            put("cid", message.cid)
            put("cvid", message.cvid)
            put("spid", message.spid)
            put("keep", message.keep)
            put("nbf", message.nbf)
            put("exp", message.exp)
            put("variables", message.variables.toString())
            put("version", message.version)
        }

        database!!.insertWithOnConflict("ContentRetryQueue", null, values,
                SQLiteDatabase.CONFLICT_IGNORE).also {
            EngageLog.trace("Retry Record ID: $it")
            if (it < 0L) {
                throw EngageException2("Inserting an event record failed.")
            }
        }
    }

    /**
     * Reads the oldest queued message by ROWID without removing it, so repeated calls return the
     * same one until clearAll runs. Column positions follow the table's definition order, because
     * the projection is null.
     */
    override fun getActiveState(): RetryMessage? {
        ensureOpen()

        var eventMetadata: RetryMessage? = null
        var eventQueueCursor: Cursor? = null

        try {
            eventQueueCursor = database!!.query(
                    "ContentRetryQueue",
                    null,
                    null, null,
                    null, null,
                    "ROWID ASC", "1")

            if (eventQueueCursor.count > 1) {
                throw EngageException2("Selected more than one content record.")
            }

            if (eventQueueCursor.moveToNext()) {
                val type = eventQueueCursor.getString(0)
                val jwt = eventQueueCursor.getString(1)
                val getUrl = eventQueueCursor.getString(2)
                val doneUrl = eventQueueCursor.getString(3)
                val callingNumber = eventQueueCursor.getString(4)
                val id = eventQueueCursor.getString(5)
                val cid = eventQueueCursor.getString(6)
                val cvid = eventQueueCursor.getString(7)
                val spid = eventQueueCursor.getString(8)
                // Any stored value above 0 counts as keep.
                val keep = (eventQueueCursor.getInt(9) > 0)
                val nbf = eventQueueCursor.getLong(10)
                val exp = eventQueueCursor.getLong(11)

                val variablesStr = eventQueueCursor.getString(12)
                val version = eventQueueCursor.getInt(13)
                val variables: JSONObject =
                        try { JSONObject(variablesStr) } catch (t: Throwable) {
                            throw EngageException2("Unable to parse variables as json.")
                        }

                eventMetadata = RetryMessage(
                        type,
                        jwt,
                        getUrl,
                        doneUrl,
                        callingNumber,
                        id,
                        cid,
                        cvid,
                        spid,
                        keep,
                        nbf, exp,
                        variables, version
                )
            }

        } finally {
            eventQueueCursor?.close()
        }

        return eventMetadata
    }

    /**
     * Removes every queued retry message, not just the one getActiveState returned.
     */
    override fun clearAll() {
        ensureOpen()
        database!!.delete("ContentRetryQueue",null, null)
    }

    /**
     * cvid is the primary key of CydMetadata, so the list has zero or one entry.
     */
    override fun getByType(cvid: String): ArrayList<MetadataSummary> {
        val query = "cvid = ?"
        val args = arrayOf(cvid)

        return queryMetadata(query, args)
    }

    /**
     * Returns every a-number mapped to this cvid. Errors are logged, and the list read so far is
     * returned.
     */
    override fun findByNumber(cvid: String): ArrayList<String> {
        ensureOpen()

        val result = ArrayList<String>()
        var cursor: Cursor? = null

        try {
            cursor = database!!.query("ANumberMappings",
                    arrayOf("aNumber"),
                    "metadataId = ?",
                    arrayOf(cvid),
                    null,null,null)

            while (cursor.moveToNext()) {
                result.add(cursor.getString(0))
            }

        } catch (exception: Throwable) {
            EngageLog.error("database error", exception)
        } finally {
            cursor?.close()
        }

        return result
    }

    fun ensureOpen() {
        if (database == null) {
            // Precondition for every method that uses the connection: it fails with
            // EngageException2 here instead of an NPE at database!!.
            throw EngageException2("Database is not open.")
        }
    }

    //endregion

    companion object {
        /**
         * Built from the application context so no Activity is retained; a new application (a new
         * process) gets its own.
         */
        private var instance: EngageDataSource? = null
        private var instanceContext: Context? = null

        /**
         * Builds a new instance, with a new helper and connection, when none exists or when the
         * application context differs from the stored one. Otherwise it returns the cached
         * instance.
         */
        fun ensureInstance(context: Context): EngageDataSource {
            if (instance == null || instanceContext != context.applicationContext) {
                val applicationContext = context.applicationContext
                instance = EngageDatabase(applicationContext)
                instanceContext = applicationContext
            }
            return instance!!
        }

        fun enableForeignKeys(database: SQLiteDatabase) {
            // The setting applies to this connection only. Without it, the ON DELETE CASCADE
            // clauses would not run.
            database.setForeignKeyConstraintsEnabled(true)
        }
    }

    init {
        // Opening the writable database runs onCreate or onUpgrade as needed before the field is
        // set.
        val writableDatabase = DatabaseHelper(context).writableDatabase
        database = writableDatabase
        if (writableDatabase != null) {
            enableForeignKeys(writableDatabase)
        }
    }

}
