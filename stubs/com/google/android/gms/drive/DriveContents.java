// Stand-in for the Google Drive Android API type DriveContents: bytes held in memory.
package com.google.android.gms.drive;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

public class DriveContents {

    // What was read from a stored file; empty for new contents.
    private final byte[] readBytes;
    // What the app writes. Closing it keeps the bytes.
    private final ByteArrayOutputStream written = new ByteArrayOutputStream();

    DriveContents() {
        this(new byte[0]);
    }

    DriveContents(byte[] readBytes) {
        this.readBytes = readBytes;
    }

    public InputStream getInputStream() {
        return new ByteArrayInputStream(readBytes);
    }

    public OutputStream getOutputStream() {
        return written;
    }

    byte[] writtenBytes() {
        return written.toByteArray();
    }
}
