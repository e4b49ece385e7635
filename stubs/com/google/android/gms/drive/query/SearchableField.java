// Stand-in for the Google Drive Android API class SearchableField: the metadata fields a query
// can test.
package com.google.android.gms.drive.query;

import com.google.android.gms.drive.Metadata;

public class SearchableField {

    public static final SearchableField MIME_TYPE = new SearchableField();

    private SearchableField() {
    }

    // MIME_TYPE is the only field, so this reads the MIME type.
    String valueOf(Metadata metadata) {
        return metadata.getMimeType();
    }
}
