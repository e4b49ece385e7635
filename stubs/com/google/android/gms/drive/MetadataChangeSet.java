// Stand-in for the Google Drive Android API class MetadataChangeSet: the metadata of a file to
// be made.
package com.google.android.gms.drive;

/**
 * In this stub the values are read only through package-private fields, while the Drive API class
 * gives them through public getters such as getTitle and getMimeType.
 */
public class MetadataChangeSet {

    final String title;
    final String mimeType;
    final String description;
    final boolean starred;
    final String indexableText;

    private MetadataChangeSet(Builder builder) {
        title = builder.title;
        mimeType = builder.mimeType;
        description = builder.description;
        starred = builder.starred;
        indexableText = builder.indexableText;
    }

    public static class Builder {

        private String title;
        private String mimeType;
        private String description;
        private boolean starred;
        private String indexableText;

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setMimeType(String mimeType) {
            this.mimeType = mimeType;
            return this;
        }

        public Builder setDescription(String description) {
            this.description = description;
            return this;
        }

        public Builder setStarred(boolean starred) {
            this.starred = starred;
            return this;
        }

        public Builder setIndexableText(String indexableText) {
            this.indexableText = indexableText;
            return this;
        }

        public MetadataChangeSet build() {
            return new MetadataChangeSet(this);
        }
    }
}
