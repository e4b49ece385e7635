// Stand-in for the Google Drive Android API class Metadata: what is known of a stored file.
package com.google.android.gms.drive;

public class Metadata {

    // The contents are always on the device.
    private static final int CONTENT_ON_DEVICE = 1;

    private final DriveId driveId;
    private final String mimeType;
    private final String description;
    // Used only to order query results.
    final long createdTime;
    final int sequence;

    Metadata(DriveId driveId, String mimeType, String description, long createdTime,
            int sequence) {
        this.driveId = driveId;
        this.mimeType = mimeType;
        this.description = description;
        this.createdTime = createdTime;
        this.sequence = sequence;
    }

    public DriveId getDriveId() {
        return driveId;
    }

    public String getMimeType() {
        return mimeType;
    }

    public String getDescription() {
        return description;
    }

    public int getContentAvailability() {
        return CONTENT_ON_DEVICE;
    }
}
