// Stand-in for the Google Drive Android API class DriveResourceClient: keeps the app folder as a
// real folder on the device, each file as its bytes plus a java.util.Properties file of metadata.
package com.google.android.gms.drive;

import android.content.Context;

import com.google.android.gms.drive.events.OpenFileCallback;
import com.google.android.gms.drive.query.Query;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Properties;

public class DriveResourceClient {

    private static final String APP_FOLDER_NAME = "drive_appfolder";

    private static final String KEY_TITLE = "title";
    private static final String KEY_MIME_TYPE = "mimeType";
    private static final String KEY_DESCRIPTION = "description";
    private static final String KEY_STARRED = "starred";
    private static final String KEY_INDEXABLE_TEXT = "indexableText";
    private static final String KEY_CREATED_TIME = "createdTime";
    private static final String KEY_SEQUENCE = "sequence";

    // Every call to Drive.getDriveResourceClient makes a new client, so they share one lock.
    private static final Object LOCK = new Object();

    private final File appFolder;

    DriveResourceClient(Context context) {
        appFolder = new File(context.getFilesDir(), APP_FOLDER_NAME);
    }

    public Task<DriveFolder> getAppFolder() {
        synchronized (LOCK) {
            if (!appFolder.isDirectory() && !appFolder.mkdirs()) {
                return Tasks.forException(new IOException("Cannot make folder " + appFolder));
            }
            return Tasks.forResult(new DriveFolder(appFolder));
        }
    }

    public Task<DriveContents> createContents() {
        return Tasks.forResult(new DriveContents());
    }

    // Stores the written bytes and the metadata. A file is named by the time it was made and a
    // sequence number that rises for files made in the same millisecond.
    public Task<DriveFile> createFile(DriveFolder parent, MetadataChangeSet changeSet,
            DriveContents contents) {
        synchronized (LOCK) {
            File folder = parent.folder;
            if (!folder.isDirectory() && !folder.mkdirs()) {
                return Tasks.forException(new IOException("Cannot make folder " + folder));
            }
            long createdTime = System.currentTimeMillis();
            int sequence = 0;
            DriveId driveId = new DriveId(folder, createdTime + "-" + sequence);
            while (driveId.dataFile().exists() || driveId.metadataFile().exists()) {
                sequence++;
                driveId = new DriveId(folder, createdTime + "-" + sequence);
            }

            Properties properties = new Properties();
            putIfSet(properties, KEY_TITLE, changeSet.title);
            putIfSet(properties, KEY_MIME_TYPE, changeSet.mimeType);
            putIfSet(properties, KEY_DESCRIPTION, changeSet.description);
            properties.setProperty(KEY_STARRED, String.valueOf(changeSet.starred));
            putIfSet(properties, KEY_INDEXABLE_TEXT, changeSet.indexableText);
            properties.setProperty(KEY_CREATED_TIME, String.valueOf(createdTime));
            properties.setProperty(KEY_SEQUENCE, String.valueOf(sequence));

            try {
                writeFile(driveId.dataFile(), contents.writtenBytes());
                try (OutputStream out = new FileOutputStream(driveId.metadataFile())) {
                    properties.store(out, null);
                }
            } catch (IOException e) {
                driveId.dataFile().delete();
                driveId.metadataFile().delete();
                return Tasks.forException(e);
            }
            return Tasks.forResult(driveId.asDriveFile());
        }
    }

    // Gives the stored files that pass the query, newest first.
    public Task<MetadataBuffer> query(Query query) {
        synchronized (LOCK) {
            List<Metadata> found = new ArrayList<>();
            File[] files = appFolder.listFiles();
            if (files != null) {
                for (File file : files) {
                    String fileName = file.getName();
                    if (!fileName.endsWith(DriveId.METADATA_SUFFIX)) {
                        continue;
                    }
                    String name = fileName.substring(0,
                            fileName.length() - DriveId.METADATA_SUFFIX.length());
                    DriveId driveId = new DriveId(appFolder, name);
                    if (!driveId.dataFile().isFile()) {
                        continue;
                    }
                    Properties properties = new Properties();
                    try (InputStream in = new FileInputStream(file)) {
                        properties.load(in);
                    } catch (IOException e) {
                        return Tasks.forException(e);
                    }
                    Metadata metadata = new Metadata(driveId,
                            properties.getProperty(KEY_MIME_TYPE),
                            properties.getProperty(KEY_DESCRIPTION),
                            parseLong(properties.getProperty(KEY_CREATED_TIME)),
                            (int) parseLong(properties.getProperty(KEY_SEQUENCE)));
                    if (query.matches(metadata)) {
                        found.add(metadata);
                    }
                }
            }
            Collections.sort(found, new Comparator<Metadata>() {
                @Override
                public int compare(Metadata a, Metadata b) {
                    if (a.createdTime != b.createdTime) {
                        return a.createdTime > b.createdTime ? -1 : 1;
                    }
                    return Integer.compare(b.sequence, a.sequence);
                }
            });
            return Tasks.forResult(new MetadataBuffer(found));
        }
    }

    // Removes a stored file and its metadata. Only files can be deleted.
    public Task<Void> delete(DriveResource resource) {
        if (!(resource instanceof DriveFile)) {
            return Tasks.forException(new IllegalArgumentException("Only files can be deleted"));
        }
        synchronized (LOCK) {
            DriveId driveId = ((DriveFile) resource).driveId;
            File dataFile = driveId.dataFile();
            if (!dataFile.exists()) {
                return Tasks.forException(new FileNotFoundException("No such file: " + dataFile));
            }
            if (!dataFile.delete()) {
                return Tasks.forException(new IOException("Cannot delete " + dataFile));
            }
            driveId.metadataFile().delete();
            return Tasks.forResult(null);
        }
    }

    // Reads the whole file, then calls the callback on the calling thread. The mode is not
    // checked: the contents given can only be read.
    public Task<Void> openFile(DriveFile file, int openMode, OpenFileCallback callback) {
        byte[] bytes;
        try {
            synchronized (LOCK) {
                bytes = readFile(file.driveId.dataFile());
            }
        } catch (IOException e) {
            callback.onError(e);
            return Tasks.forException(e);
        }
        callback.onContents(new DriveContents(bytes));
        return Tasks.forResult(null);
    }

    /**
     * Does nothing in this stub; in the library, discarding closes the contents so they can no
     * longer be used.
     */
    public Task<Void> discardContents(DriveContents contents) {
        return Tasks.forResult(null);
    }

    private static void putIfSet(Properties properties, String key, String value) {
        if (value != null) {
            properties.setProperty(key, value);
        }
    }

    private static long parseLong(String value) {
        if (value == null) {
            return 0;
        }
        try {
            return Long.parseLong(value);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private static void writeFile(File file, byte[] bytes) throws IOException {
        try (OutputStream out = new FileOutputStream(file)) {
            out.write(bytes);
        }
    }

    private static byte[] readFile(File file) throws IOException {
        try (InputStream in = new FileInputStream(file)) {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            int count;
            while ((count = in.read(buffer)) != -1) {
                bytes.write(buffer, 0, count);
            }
            return bytes.toByteArray();
        }
    }
}
