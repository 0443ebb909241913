/*
 * Implements the cache on disk. put serializes an entry into its key's file, and get reads the
 * same fields back in the same order. initialize creates the root directory, which must exist
 * before a put can succeed. All three methods synchronize on the cache, so reads and writes never
 * overlap within one instance; a read failure counts as a miss.
 */
package com.sybelix.net.toolkit.core.http;

import com.sybelix.net.toolkit.Logger;
import com.sybelix.net.toolkit.core.Cache;
import com.sybelix.net.toolkit.core.CacheEntry;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Keeps each entry in a file of its own under the root, named by the key's hash; the file holds
 * the key too, so a hash shared by two keys reads as a miss.
 */
public class DiskBasedCache
    implements Cache
{
    private final File root;

    public DiskBasedCache(File root)
    {
        this.root = root;
    }

    @Override
    public synchronized void initialize()
    {
        root.mkdirs();
    }

    /**
     * The name is the key's hash in hex; for example, hashCode 255 gives file ff, and a negative
     * hash such as -1 gives ffffffff.
     */
    private File fileFor(String key)
    {
        return new File(root, Integer.toHexString(key.hashCode()));
    }

    /**
     * Nullable strings get a presence flag first, because writeUTF cannot take null.
     */
    private static void writeString(DataOutputStream out, String s) throws IOException
    {
        out.writeBoolean(s != null);
        if (s != null)
            out.writeUTF(s);
    }

    private static String readString(DataInputStream in) throws IOException
    {
        return in.readBoolean() ? in.readUTF() : null;
    }

    @Override
    public synchronized CacheEntry get(String key)
    {
        File file = fileFor(key);
        // A missing file is a plain miss and is not logged.
        if (!file.exists())
            return null;
        try
        {
            DataInputStream in = new DataInputStream(new BufferedInputStream(new FileInputStream(file)));
            try
            {
                // Returning here still closes the stream through the finally.
                if (!key.equals(in.readUTF()))
                    return null;
                String etag = readString(in);
                long ttl = in.readLong();
                long serverDate = in.readLong();
                String charset = readString(in);
                // The length prefix written by put sizes the buffer; if the file is shorter,
                // readFully throws EOFException, which ends in the catch as a miss.
                byte data[] = new byte[in.readInt()];
                in.readFully(data);
                return new CacheEntry(data, etag, ttl, serverDate, charset);
            }
            finally
            {
                in.close();
            }
        }
        catch (IOException e)
        {
            Logger.warn("Cannot read cache file " + file);
            return null;
        }
    }

    @Override
    public synchronized void put(String key, CacheEntry entry)
    {
        File file = fileFor(key);
        try
        {
            DataOutputStream out = new DataOutputStream(new BufferedOutputStream(new FileOutputStream(file)));
            try
            {
                // The field order must stay the same as the read order in get.
                out.writeUTF(key);
                writeString(out, entry.etag);
                out.writeLong(entry.ttl);
                out.writeLong(entry.serverDate);
                writeString(out, entry.charset);
                out.writeInt(entry.data.length);
                out.write(entry.data);
            }
            finally
            {
                out.close();
            }
        }
        catch (IOException e)
        {
            Logger.warn("Cannot write cache file " + file);
            // Removes the half-written file rather than leaving it in place.
            file.delete();
        }
    }
}
