// Stand-in for the Google Drive Android API interface DriveResource: a file or a folder.
package com.google.android.gms.drive;

public interface DriveResource {
}
