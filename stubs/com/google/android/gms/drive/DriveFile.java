// Stand-in for the Google Drive Android API type DriveFile: names a file stored in the app
// folder on the device.
package com.google.android.gms.drive;

public class DriveFile implements DriveResource {

    public static final int MODE_READ_ONLY = 1;

    final DriveId driveId;

    DriveFile(DriveId driveId) {
        this.driveId = driveId;
    }

    public DriveId getDriveId() {
        return driveId;
    }
}
