// Stand-in for the Google Drive Android API class DriveClient: the app only holds it.
package com.google.android.gms.drive;

public class DriveClient {

    DriveClient() {
    }
}
