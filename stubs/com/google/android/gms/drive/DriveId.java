// Stand-in for the Google Drive Android API class DriveId: names a stored file by its folder and
// its name there.
package com.google.android.gms.drive;

import java.io.File;

public class DriveId {

    static final String DATA_SUFFIX = ".data";
    static final String METADATA_SUFFIX = ".properties";

    private final File folder;
    private final String name;

    DriveId(File folder, String name) {
        this.folder = folder;
        this.name = name;
    }

    public DriveFile asDriveFile() {
        return new DriveFile(this);
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof DriveId && folder.equals(((DriveId) other).folder)
                && name.equals(((DriveId) other).name);
    }

    @Override
    public int hashCode() {
        return folder.hashCode() * 31 + name.hashCode();
    }

    // The file that holds the bytes.
    File dataFile() {
        return new File(folder, name + DATA_SUFFIX);
    }

    // The java.util.Properties file that holds the metadata.
    File metadataFile() {
        return new File(folder, name + METADATA_SUFFIX);
    }
}
