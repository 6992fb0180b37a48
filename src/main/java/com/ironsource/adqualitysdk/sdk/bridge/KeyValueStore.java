/*
 * Stores string values under string keys in an SQLite database opened once in the constructor,
 * with table names, column names and SQL fragments produced at run time by decode. putString tries
 * an update and falls back to replace; reads fetch one value by exact key, count matching rows for
 * a wildcard pattern, or gather matching rows into a map. Every public method is synchronized on
 * the instance, so calls share the single writable connection one at a time. The nested helper
 * builds the schema on first open by running two statements produced by its own XOR routine.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.os.Process;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import java.io.UnsupportedEncodingException;
import java.util.HashMap;

public final class KeyValueStore {

    /**
     * The one writable connection, used by every method and never closed in this class.
     */
    private SQLiteDatabase database;
    private DatabaseHelper helper;

    public KeyValueStore(Context context, String dbName) {
        this.helper = new DatabaseHelper(context, dbName);

        // Opening here runs DatabaseHelper.onCreate when the file is new, so the schema exists
        // before any read or write.
        this.database = this.helper.getWritableDatabase();
    }

    public final synchronized void removeKey(String key) {
        // The key is passed as a bound selection argument rather than spliced into the SQL text; a
        // key with no row deletes nothing and raises no error.
        this.database.delete(decode(true, "", new int[0]).intern(), decode(true, "\0\0\0\0\0", new int[0]).intern(), new String[]{key});
    }

    public final synchronized int getInt(String pattern) {
        // Maps each '*' to '%', the SQL wildcard, so "ad*" becomes "ad%"; other characters pass
        // through unchanged.
        String likePattern = pattern.replace('*', '%');
        SQLiteDatabase db = this.database;
        int[] strings = new int[4];
        strings[0] = 35;
        strings[1] = 48;
        strings[2] = 0;
        strings[3] = 0;
        // The query text is a decoded prefix, the pattern inserted as is, then a decoded suffix.
        StringBuilder sb = new StringBuilder(decode(true, "", strings).intern());
        sb.append(likePattern);
        int[] strings2 = new int[4];
        strings2[0] = 16;
        strings2[1] = 1;
        strings2[2] = 0;
        strings2[3] = 0;
        sb.append(decode(true, "", strings2).intern());
        Cursor cursor = db.rawQuery(sb.toString(), null);
        // A null cursor and an empty result both give 0.
        if (cursor == null) {
            return 0;
        }
        try {
            int value;
            if (!cursor.moveToFirst()) {
                cursor.close();
                return 0;
            }
            // Only the first column of the first row is read.
            value = cursor.getInt(0);
            cursor.close();
            return value;
        } catch (Throwable th) {
            cursor.close();
            throw th;
        }
    }

    public final synchronized HashMap<String, String> queryMap(String pattern, int limit) {
        String limitArg;
        String likePattern = pattern.replace('*', '%');
        SQLiteDatabase db = this.database;
        String table = decode(true, "", new int[0]).intern();
        String[] columns = queryColumns;
        int[] prefixParams = new int[0];
        StringBuilder sb = new StringBuilder(decode(true, "", prefixParams).intern());
        sb.append(likePattern);
        int[] suffixParams = new int[0];
        sb.append(decode(true, "", suffixParams).intern());
        String selection = sb.toString();
        // A zero or negative limit becomes a null limit, which adds no LIMIT clause; a limit of 5
        // becomes "5".
        if (limit > 0) {
            limitArg = Integer.toString(limit);
        } else {
            limitArg = null;
        }
        Cursor cursor = db.query(table, columns, selection, null, null, null, null, limitArg);
        try {
            HashMap<String, String> result = new HashMap<>();
            // A null cursor yields an empty map.
            while (cursor != null && cursor.moveToNext()) {
                try {
                    // A row lacking either column makes getColumnIndexOrThrow throw and is
                    // skipped; when two rows share a key, the later one overwrites the earlier in
                    // the map.
                    result.put(cursor.getString(cursor.getColumnIndexOrThrow(decode(true, "", new int[0]).intern())), cursor.getString(cursor.getColumnIndexOrThrow(decode(false, "", new int[0]).intern())));
                } catch (IllegalArgumentException unused) {
                }
            }
            return result;
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    public final synchronized String getString(String key) {
        SQLiteDatabase db = this.database;
        int[] tableParams = new int[4];
        tableParams[0] = 3;
        tableParams[1] = 8;
        tableParams[2] = 0;
        tableParams[3] = 0;
        // The key is appended between two decoded fragments to form the selection, and only the
        // first matching row is used.
        Cursor cursor = db.query(decode(true, "", tableParams).intern(), queryColumns, new StringBuilder(decode(true, "", new int[0]).intern()).append(key).append(decode(true, "", new int[0]).intern()).toString(), null, null, null, null);
        try {
            if (cursor != null && cursor.moveToNext()) {
                String value = cursor.getString(cursor.getColumnIndexOrThrow(decode(false, "", new int[0]).intern()));
                if (cursor != null) {
                    cursor.close();
                }
                return value;
            }
            if (cursor != null) {
                cursor.close();
            }
            // No matching row, or a null cursor, gives null.
            return null;
        } catch (Throwable th) {
            if (cursor != null) {
                cursor.close();
            }
            throw th;
        }
    }

    public final synchronized void putString(String key, String value) {
        ContentValues contentValues = new ContentValues();
        contentValues.put(decode(false, "", new int[0]).intern(), value);
        // Insert a new row when no existing row was updated
        if (this.database.update(decode(true, "", new int[0]).intern(), contentValues, new StringBuilder(decode(true, "", new int[0]).intern()).append(key).append(decode(true, "", new int[0]).intern()).toString(), null) == 0) {
            // The key column is added only on the insert path, so an update never rewrites it.
            contentValues.put(decode(true, "", new int[0]).intern(), key);
            // replace inserts the row, or swaps out any row it conflicts with on a unique
            // constraint.
            this.database.replace(decode(true, "", new int[0]).intern(), null, contentValues);
        }
    }

    /**
     * Opens the named database at schema version 1; onUpgrade is empty, so a version change leaves
     * existing tables as they are.
     */
    static final class DatabaseHelper extends SQLiteOpenHelper {
        public DatabaseHelper(Context context, String name) {
            super(context, name, null, 1);
        }

        @Override
        public final void onCreate(SQLiteDatabase db) {
            // The first statement runs only on a writable database; the second runs either way.
            if (!db.isReadOnly()) {
                // Thread priority lies in -20..19, so (p + 20) >> 6 is 0 and the length is 21.
                int length = (Process.getThreadPriority(0) + 20 >> 6) + 21;
                float complexValue = TypedValue.complexToFloat(0);
                long actionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
                // complexToFloat(0) is 0, giving xorKey 31677; a positive timeout makes the offset
                // 1 - 1 = 0.
                db.execSQL(decrypt(length, (char) (31677 - (complexValue > 0.0f ? 1 : (complexValue == 0.0f ? 0 : -1))), 1 - (actionKeyTimeout < 0L ? -1 : (actionKeyTimeout == 0L ? 0 : 1))).intern());
            }
            int length = 67 - View.resolveSize(0, 0);
            // For any key-repeat delay under 65536 ms the shift gives 0, so xorKey is 63118.
            char xorKey = (char) ((ViewConfiguration.getKeyRepeatDelay() >> 16) + 63118);
            long packedPosition = ExpandableListView.getPackedPositionForChild(0, 0);
            // A negative packed position gives offset 21, and zero gives 20.
            db.execSQL(decrypt(length, xorKey, 20 - (packedPosition < 0L ? -1 : (packedPosition == 0L ? 0 : 1))).intern());
        }

        @Override
        public final void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        }


        private static char[] charTable = {};

        private static long key = 791227316417090758L;

        // XOR-decodes a run of the helper's char table into SQL text
        private static String decrypt(int length, char xorKey, int offset) {
            char[] charArray = new char[length];
            for (int i = 0; i < length; i++) {
                // i * key is a long, and the cast keeps only its low 16 bits after both XORs.
                charArray[i] = (char) (charTable[i + offset] ^ i * key ^ xorKey);
            }
            return new String(charArray);
        }

    }


    /**
     * Filled by initCharTable in the static block, which runs before queryColumns is set because
     * static initializers run in source order.
     */
    private static char[] charTable = {};

    // Decodes a string from the char table; params are offset, length, subtrahend and rotation
    static private String decode(boolean condition, String data, int... startIndex) {
        byte[] bytes;
        try {
            bytes = data == null ? null : data.getBytes("");
        } catch (UnsupportedEncodingException e) {
            throw sneakyThrow(e);
        }
        int offset;
        int count;
        int c;
        int modulus;
        try {
            offset = startIndex[0];
            count = startIndex[1];
            c = startIndex[2];
            modulus = startIndex[3];
        } catch (Throwable th) {
            // A params array with fewer than four entries surfaces as
            // IllegalMonitorStateException.
            throw new IllegalMonitorStateException();
        }
        char[] key = new char[count];

        System.arraycopy(charTable, offset, key, 0, count);

        if (bytes != null) {
            char[] decryptedByteTable = new char[count];
            char lastDecryptedValue = 0;
            for (int i = 0; i < count; i++) {
                // Each byte of data acts as a flag, and a value of 1 adds one to that char.
                if (bytes[i] == 1) {
                    // Each output is twice the table char, plus the flag, minus the previous
                    // output; table chars 5 and 7 with flags 0 and 1 give 10, then 15 - 10 = 5.
                    decryptedByteTable[i] = (char) (key[i] * 2 + 1 - lastDecryptedValue);
                } else {
                    decryptedByteTable[i] = (char) (key[i] * 2 - lastDecryptedValue);
                }
                lastDecryptedValue = decryptedByteTable[i];
            }
            key = decryptedByteTable;
        }
        // Rotates left by modulus: "abcde" with modulus 2 becomes "cdeab".
        if (modulus > 0) {
            char[] cache = new char[count];
            System.arraycopy(key, 0, cache, 0, count);
            System.arraycopy(cache, 0, key, count - modulus, modulus);
            System.arraycopy(cache, modulus, key, 0, count - modulus);
        }
        // Reversal is applied after rotation, so swapping the two steps would give different text.
        if (condition) {
            char[] cache = new char[count];
            for (int i = 0; i < count; i++) {
                cache[i] = key[count - i - 1];
            }
            key = cache;
        }
        // Finally every char is shifted down by c.
        if (c > 0) {
            for (int i = 0; i < count; i++) {
                key[i] = (char) (key[i] - c);
            }
        }
        return new String(key);
    }

    // Rethrows a checked exception without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // Because of type erasure the cast is unchecked, so a checked exception escapes
        // undeclared; the return type lets callers write throw sneakyThrow(e).
        throw (T) thrown;
    }

    static void initCharTable() {
        charTable = new char[]{};

    }

    static {
        initCharTable();
    }

    /**
     * Holds the two column names passed to every query; built last so that charTable is already
     * set.
     */
    private static final String[] queryColumns = {decode(true, "", new int[0]).intern(), decode(false, "", new int[0]).intern()};
}
