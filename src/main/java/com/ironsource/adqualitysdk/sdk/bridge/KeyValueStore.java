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

    private SQLiteDatabase database;
    private DatabaseHelper helper;

    public KeyValueStore(Context context, String DBName) {
        this.helper = new DatabaseHelper(context, DBName);

        this.database = this.helper.getWritableDatabase();
    }

    public final synchronized void removeKey(String str) {
        this.database.delete(decode(true, "", new int[0]).intern(), decode(true, "\0\0\0\0\0", new int[0]).intern(), new String[]{str});
    }

    public final synchronized int getInt(String str) {
        String replace = str.replace('*', '%');
        SQLiteDatabase sQLiteDatabase = this.database;
        int[] strings = new int[4];
        strings[0] = 35;
        strings[1] = 48;
        strings[2] = 0;
        strings[3] = 0;
        StringBuilder sb = new StringBuilder(decode(true, "", strings).intern());
        sb.append(replace);
        int[] strings2 = new int[4];
        strings2[0] = 16;
        strings2[1] = 1;
        strings2[2] = 0;
        strings2[3] = 0;
        sb.append(decode(true, "", strings2).intern());
        Cursor rawQuery = sQLiteDatabase.rawQuery(sb.toString(), null);
        if (rawQuery == null) {
            return 0;
        }
        try {
            int i2;
            if (!rawQuery.moveToFirst()) {
                rawQuery.close();
                return 0;
            }
            i2 = rawQuery.getInt(0);
            rawQuery.close();
            return i2;
        } catch (Throwable th) {
            rawQuery.close();
            throw th;
        }
    }

    public final synchronized HashMap<String, String> queryMap(String str, int i) {
        String str2;
        String replace = str.replace('*', '%');
        SQLiteDatabase sQLiteDatabase = this.database;
        String intern = decode(true, "", new int[0]).intern();
        String[] strArr = queryColumns;
        int[] iArr = new int[0];
        StringBuilder sb = new StringBuilder(decode(true, "", iArr).intern());
        sb.append(replace);
        int[] iArr2 = new int[0];
        sb.append(decode(true, "", iArr2).intern());
        String sb2 = sb.toString();
        if (i > 0) {
            str2 = Integer.toString(i);
        } else {
            str2 = null;
        }
        Cursor query = sQLiteDatabase.query(intern, strArr, sb2, null, null, null, null, str2);
        try {
            HashMap<String, String> hashMap = new HashMap<>();
            while (query != null && query.moveToNext()) {
                try {
                    hashMap.put(query.getString(query.getColumnIndexOrThrow(decode(true, "", new int[0]).intern())), query.getString(query.getColumnIndexOrThrow(decode(false, "", new int[0]).intern())));
                } catch (IllegalArgumentException unused) {
                }
            }
            return hashMap;
        } finally {
            if (query != null) {
                query.close();
            }
        }
    }

    public final synchronized String getString(String str) {
        SQLiteDatabase sQLiteDatabase = this.database;
        int[] iArr = new int[4];
        iArr[0] = 3;
        iArr[1] = 8;
        iArr[2] = 0;
        iArr[3] = 0;
        Cursor query = sQLiteDatabase.query(decode(true, "", iArr).intern(), queryColumns, new StringBuilder(decode(true, "", new int[0]).intern()).append(str).append(decode(true, "", new int[0]).intern()).toString(), null, null, null, null);
        try {
            if (query != null && query.moveToNext()) {
                String string = query.getString(query.getColumnIndexOrThrow(decode(false, "", new int[0]).intern()));
                if (query != null) {
                    query.close();
                }
                return string;
            }
            if (query != null) {
                query.close();
            }
            return null;
        } catch (Throwable th) {
            if (query != null) {
                query.close();
            }
            throw th;
        }
    }

    public final synchronized void putString(String str, String str2) {
        ContentValues contentValues = new ContentValues();
        contentValues.put(decode(false, "", new int[0]).intern(), str2);
        // Insert a new row when no existing row was updated
        if (this.database.update(decode(true, "", new int[0]).intern(), contentValues, new StringBuilder(decode(true, "", new int[0]).intern()).append(str).append(decode(true, "", new int[0]).intern()).toString(), null) == 0) {
            contentValues.put(decode(true, "", new int[0]).intern(), str);
            this.database.replace(decode(true, "", new int[0]).intern(), null, contentValues);
        }
    }

    static final class DatabaseHelper extends SQLiteOpenHelper {
        public DatabaseHelper(Context context, String str) {
            super(context, str, null, 1);
        }

        @Override
        public final void onCreate(SQLiteDatabase sQLiteDatabase) {
            if (!sQLiteDatabase.isReadOnly()) {
                int length = (Process.getThreadPriority(0) + 20 >> 6) + 21;
                float complexValue = TypedValue.complexToFloat(0);
                long actionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
                sQLiteDatabase.execSQL(decrypt(length, (char) (31677 - (complexValue > 0.0f ? 1 : (complexValue == 0.0f ? 0 : -1))), 1 - (actionKeyTimeout < 0L ? -1 : (actionKeyTimeout == 0L ? 0 : 1))).intern());
            }
            int length = 67 - View.resolveSize(0, 0);
            char xorKey = (char) ((ViewConfiguration.getKeyRepeatDelay() >> 16) + 63118);
            long packedPosition = ExpandableListView.getPackedPositionForChild(0, 0);
            sQLiteDatabase.execSQL(decrypt(length, xorKey, 20 - (packedPosition < 0L ? -1 : (packedPosition == 0L ? 0 : 1))).intern());
        }

        @Override
        public final void onUpgrade(SQLiteDatabase sQLiteDatabase, int i, int i2) {
        }


        private static char[] charTable = {};

        private static long key = 791227316417090758L;

        // XOR-decodes a run of the helper's char table into SQL text
        private static String decrypt(int length, char xorKey, int offset) {
            char[] charArray = new char[length];
            for (int i = 0; i < length; i++) {
                charArray[i] = (char) (charTable[i + offset] ^ i * key ^ xorKey);
            }
            return new String(charArray);
        }

    }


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
            throw new IllegalMonitorStateException();
        }
        char[] key = new char[count];

        System.arraycopy(charTable, offset, key, 0, count);

        if (bytes != null) {
            char[] decryptedByteTable = new char[count];
            char lastDecryptedValue = 0;
            for (int i = 0; i < count; i++) {
                if (bytes[i] == 1) {
                    decryptedByteTable[i] = (char) (key[i] * 2 + 1 - lastDecryptedValue);
                } else {
                    decryptedByteTable[i] = (char) (key[i] * 2 - lastDecryptedValue);
                }
                lastDecryptedValue = decryptedByteTable[i];
            }
            key = decryptedByteTable;
        }
        if (modulus > 0) {
            char[] cache = new char[count];
            System.arraycopy(key, 0, cache, 0, count);
            System.arraycopy(cache, 0, key, count - modulus, modulus);
            System.arraycopy(cache, modulus, key, 0, count - modulus);
        }
        if (condition) {
            char[] cache = new char[count];
            for (int i = 0; i < count; i++) {
                cache[i] = key[count - i - 1];
            }
            key = cache;
        }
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
        throw (T) thrown;
    }

    static void initCharTable() {
        charTable = new char[]{};

    }

    static {
        initCharTable();
    }

    private static final String[] queryColumns = {decode(true, "", new int[0]).intern(), decode(false, "", new int[0]).intern()};
}
