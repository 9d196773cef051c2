/*
 * Each call opens the named SharedPreferences file in private mode and reads or writes one key.
 * Writes use apply, so they show in reads at once and reach disk in the background. An object is
 * serialized with Java serialization, Base64-encoded and stored as a string through putString.
 * getObject reads it back through getString, so objects and strings share one key space in a file.
 */
package com.telnotix.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Base64;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

/**
 * SharedPreferences 读写；file 是 SharedPreferences 文件名。字符串按原样保存，对象序列化后以 Base64 保存。
 */
public class PreferenceUtils {

    private static SharedPreferences preferences(Context context, String file) {
        return context.getSharedPreferences(file, Context.MODE_PRIVATE);
    }

    public static void putString(Context context, String file, String key, String value) {
        preferences(context, file).edit().putString(key, value).apply();
    }

    /** The stored string, or "" when there is none. */
    public static String getString(Context context, String file, String key) {
        // The "" default is also how getObject tells that no object was stored.
        return preferences(context, file).getString(key, "");
    }

    public static void putInt(Context context, String file, String key, int value) {
        preferences(context, file).edit().putInt(key, value).apply();
    }

    public static int getInt(Context context, String file, String key, int defValue) {
        return preferences(context, file).getInt(key, defValue);
    }

    public static void putLong(Context context, String file, String key, long value) {
        preferences(context, file).edit().putLong(key, value).apply();
    }

    public static long getLong(Context context, String file, String key, long defValue) {
        return preferences(context, file).getLong(key, defValue);
    }

    public static void putObject(Context context, String file, String key, Serializable value) {
        try {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            ObjectOutputStream out = new ObjectOutputStream(bytes);
            out.writeObject(value);
            out.close();
            // NO_WRAP keeps the text on one line and matches the flag getObject decodes with.
            putString(context, file, key, Base64.encodeToString(bytes.toByteArray(), Base64.NO_WRAP));
        } catch (IOException e) {
            // An object that can't be serialized, for example one holding a non-serializable
            // field, fails with an IOException, which reaches the caller as
            // IllegalArgumentException.
            throw new IllegalArgumentException(e);
        }
    }

    /** The stored object, or null when there is none or it can't be read back. */
    public static Object getObject(Context context, String file, String key) {
        String text = getString(context, file, key);
        // Empty text means the key was never written, so decoding is skipped.
        if (text.isEmpty()) {
            return null;
        }
        try {
            ObjectInputStream in = new ObjectInputStream(new ByteArrayInputStream(Base64.decode(text, Base64.NO_WRAP)));
            return in.readObject();
        } catch (IOException | ClassNotFoundException | IllegalArgumentException e) {
            return null;
        }
    }
}
