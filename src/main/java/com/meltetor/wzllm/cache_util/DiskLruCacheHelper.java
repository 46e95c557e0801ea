/*
 * Stores and loads Java-serialised objects in a DiskLruCache under the app cache directory. The
 * constructor reuses one open cache per directory through the static CACHES map and reopens it if
 * it was closed. put writes a value under the MD5 hex of its key and flushes, getAsSerializable
 * reads it back with an unchecked cast, and remove drops it. All three print I/O failures and
 * return instead of throwing.
 */
package com.meltetor.wzllm.cache_util;

import android.content.Context;

import com.jakewharton.disklrucache.DiskLruCache;

import java.io.File;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.math.BigInteger;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.HashMap;
import java.util.Map;

/**
 * Disk cache of Serializable values. All helpers of one cache directory share one DiskLruCache;
 * keys are stored as their MD5 hex.
 */
public class DiskLruCacheHelper {
    /**
     * Guarded by synchronized(CACHES). One instance per directory keeps two DiskLruCache objects
     * from working on the same journal.
     */
    private static final Map<File, DiskLruCache> CACHES = new HashMap<>();
    private final DiskLruCache cache;

    public DiskLruCacheHelper(Context context) throws IOException {
        File dir = new File(context.getCacheDir(), "diskcache");
        synchronized (CACHES) {
            DiskLruCache open = CACHES.get(dir);
            if (open == null || open.isClosed()) {
                // App version 1 and one value per entry, capped at 10 * 1024 * 1024 = 10485760
                // bytes. The single value is why the streams use index 0, and a different version
                // argument would make DiskLruCache discard the stored entries.
                CACHES.put(dir, open = DiskLruCache.open(dir, 1, 1, 10 * 1024 * 1024));
            }
            cache = open;
        }
    }

    public void put(String key, Serializable value) {
        DiskLruCache.Editor editor = null;
        try {
            editor = cache.edit(hash(key));
            if (editor == null) {
                // Another write of the same key is in progress.
                return;
            }
            ObjectOutputStream out = new ObjectOutputStream(editor.newOutputStream(0));
            out.writeObject(value);
            // Closing before commit pushes the buffered object bytes into the entry; committing
            // first could store a truncated value.
            out.close();
            editor.commit();
            // Writes the journal so the committed entry is still known after the process ends.
            cache.flush();
        } catch (IOException e) {
            e.printStackTrace();
            if (editor != null) {
                // Releases the entry when commit never ran, so later edits of the same key are not
                // blocked.
                editor.abortUnlessCommitted();
            }
        }
    }

    /**
     * The value stored under key, or null when there is none or it cannot be read.
     */
    @SuppressWarnings("unchecked")
    public <T> T getAsSerializable(String key) {
        try {
            DiskLruCache.Snapshot snapshot = cache.get(hash(key));
            if (snapshot == null) {
                return null;
            }
            ObjectInputStream in = new ObjectInputStream(snapshot.getInputStream(0));
            try {
                // The cast is unchecked: a wrong T shows up as a ClassCastException at the
                // caller's assignment, not here.
                return (T) in.readObject();
            } finally {
                // Runs even when readObject throws, and closing the snapshot closes its streams.
                snapshot.close();
            }
        } catch (IOException | ClassNotFoundException e) {
            e.printStackTrace();
            return null;
        }
    }

    public void remove(String key) {
        try {
            cache.remove(hash(key));
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    private static String hash(String key) {
        try {
            // getBytes uses the platform default charset, which is UTF-8 on Android.
            byte[] digest = MessageDigest.getInstance("MD5").digest(key.getBytes());
            // Signum 1 reads the digest as a positive number and %032x pads it with zeros, so each
            // key becomes 32 lowercase hex characters, which DiskLruCache accepts as an entry key.
            return String.format("%032x", new BigInteger(1, digest));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
