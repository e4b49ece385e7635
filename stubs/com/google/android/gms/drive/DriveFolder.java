// Stand-in for the Google Drive Android API type DriveFolder: a folder on the device.
package com.google.android.gms.drive;

import java.io.File;

public class DriveFolder implements DriveResource {

    final File folder;

    DriveFolder(File folder) {
        this.folder = folder;
    }
}
