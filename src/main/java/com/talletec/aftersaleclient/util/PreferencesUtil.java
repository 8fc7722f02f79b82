/*
 * Stores and reads values in the private "aftersale" SharedPreferences file through one shared
 * instance. The save path and the read path must agree on type. Strings and boxed primitives map
 * to the native SharedPreferences types. Any other object is Java-serialised and stored as a
 * Base64 string, and getParam takes that path when its default is not one of those types,
 * typically null. A read never fails on missing or unreadable object data; it returns the default
 * instead.
 */
package com.talletec.aftersaleclient.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Base64;

import com.talletec.aftersaleclient.App;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

/**
 * SharedPreferences typed by the value (or default) class; any other object (a Serializable
 * draft bean) is stored as Base64 of its serialised form and read back with a null default.
 */
public class PreferencesUtil {

    /**
     * Created eagerly. The instance holds no state, since each call looks up the preferences file
     * again through App's context.
     */
    private static final PreferencesUtil instance = new PreferencesUtil();

    public static PreferencesUtil getInstance() {
        return instance;
    }

    private SharedPreferences sp() {
        return App.getContext().getSharedPreferences("aftersale", Context.MODE_PRIVATE);
    }

    public void saveParam(String key, Object value) {
        SharedPreferences.Editor editor = sp().edit();
        if (value instanceof String) {
            editor.putString(key, (String) value);
        } else if (value instanceof Integer) {
            editor.putInt(key, (Integer) value);
        } else if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else if (value instanceof Float) {
            editor.putFloat(key, (Float) value);
        } else if (value instanceof Long) {
            // The else branch also catches null. writeObject(null) is valid, so a null is stored
            // as serialised null and later reads back as null.
            editor.putLong(key, (Long) value);
        } else {
            try {
                ByteArrayOutputStream bytes = new ByteArrayOutputStream();
                ObjectOutputStream out = new ObjectOutputStream(bytes);
                out.writeObject(value);
                out.close();
                // NO_WRAP keeps the Base64 on one line, and getParam decodes it with the same
                // flag.
                editor.putString(key, Base64.encodeToString(bytes.toByteArray(), Base64.NO_WRAP));
            } catch (IOException e) {
                // A value that cannot be serialised makes writeObject throw an IOException, which
                // is rethrown with the key as its message.
                throw new IllegalArgumentException(key, e);
            }
        }
        // apply writes to disk in the background. The in-memory preferences change at once, so an
        // immediate getParam already sees the new value.
        editor.apply();
    }

    /**
     * The type is chosen by the class of the default. Reading a key with a default of another type
     * than was saved makes SharedPreferences throw ClassCastException.
     */
    public Object getParam(String key, Object defaultValue) {
        SharedPreferences sp = sp();
        if (defaultValue instanceof String) {
            return sp.getString(key, (String) defaultValue);
        } else if (defaultValue instanceof Integer) {
            return sp.getInt(key, (Integer) defaultValue);
        } else if (defaultValue instanceof Boolean) {
            return sp.getBoolean(key, (Boolean) defaultValue);
        } else if (defaultValue instanceof Float) {
            return sp.getFloat(key, (Float) defaultValue);
        } else if (defaultValue instanceof Long) {
            return sp.getLong(key, (Long) defaultValue);
        }
        // Object path. A key that was never saved, or was removed, returns the default.
        String data = sp.getString(key, null);
        if (data == null) {
            return defaultValue;
        }
        try (ObjectInputStream in = new ObjectInputStream(new ByteArrayInputStream(Base64.decode(data, Base64.NO_WRAP)))) {
            return in.readObject();
        } catch (IOException | ClassNotFoundException e) {
            return defaultValue;
        }
    }

    public void remove(String key) {
        sp().edit().remove(key).apply();
    }
}
