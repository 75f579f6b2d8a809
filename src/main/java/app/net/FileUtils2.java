/*
 * File subclass adding stream openers, a folder helper that replaces a plain file with a
 * directory, and an MD5 helper that hashes a whole stream into lowercase hex.
 */
package app.net;

import androidx.annotation.NonNull;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.security.DigestInputStream;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import r1.ErrorLogger;
import r1.IoUtils;

public class FileUtils2 extends File {
    public FileUtils2(@NonNull File file) {
        super(file.getPath());
    }

    /**
     * Returns true at once for an existing directory; a plain file of that name is deleted first,
     * and the result is whatever mkdirs reports, false if the folder could not be made.
     */
    public static boolean createFolder(File file) {
        if (file.exists()) {
            if (file.isDirectory()) {
                return true;
            }
            file.delete();
        }
        return file.mkdirs();
    }

    /**
     * Returns "" for null input, null when hashing fails, and otherwise 32 lowercase hex digits;
     * the stream is closed in every case, so callers must not reuse it.
     */
    public static String getFileMd5(InputStream inputStream) {
        if (inputStream == null) {
            return "";
        }
        DigestInputStream digestInputStream = null;
        try {
            digestInputStream = new DigestInputStream(inputStream, MessageDigest.getInstance("MD5"));
            byte[] buffer = new byte[262144];
            do {
            } while (digestInputStream.read(buffer) > 0);
            byte[] digest = digestInputStream.getMessageDigest().digest();
            StringBuilder sb = new StringBuilder();
            for (byte b : digest) {
                // Each byte becomes two uppercase hex digits, e.g. -1 becomes "FF", lowercased to
                // "ff" on return.
                sb.append(String.format("%02X", Byte.valueOf(b)));
            }
            return sb.toString().toLowerCase();
        } catch (NoSuchAlgorithmException | IOException e) {
            ErrorLogger.log(e);
            return null;
        } finally {
            IoUtils.closeQuietly(inputStream);
            IoUtils.closeQuietly(digestInputStream);
        }
    }

    public InputStream openInputStream() throws FileNotFoundException {
        // Each call opens a new stream that the caller must close.
        return new FileInputStream(this);
    }

    public OutputStream openOutputStream() throws FileNotFoundException {
        // Opening this stream truncates any existing file content.
        return new FileOutputStream(this);
    }
}
