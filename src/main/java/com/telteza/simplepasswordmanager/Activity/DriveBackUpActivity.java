/*
 * Backs up the app's stored data to the Google Drive app folder and restores it from there. The
 * back-up button starts Google sign-in with the app-folder scope. When the result is OK, the
 * activity writes PrefUtils.getDataForBackUp into a new plain-text Drive file, deletes every other
 * plain-text file the query returns, and records the date. The restore button sets
 * isRestoreClicked and calls the inherited signIn. When onDriveClientReady runs with that flag
 * set, it queries plain-text files, deletes all but the first result and loads that one through
 * PrefUtils.setDataFromBackUp. The activity also keeps a native banner ad and hands it to
 * MyApplication whenever it is loaded and valid.
 */
package com.telteza.simplepasswordmanager.Activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.NativeAdListener;
import com.facebook.ads.NativeBannerAd;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.drive.Drive;
import com.google.android.gms.drive.DriveClient;
import com.google.android.gms.drive.DriveContents;
import com.google.android.gms.drive.DriveFile;
import com.google.android.gms.drive.DriveFolder;
import com.google.android.gms.drive.DriveResourceClient;
import com.google.android.gms.drive.MetadataBuffer;
import com.google.android.gms.drive.MetadataChangeSet;
import com.google.android.gms.drive.events.OpenFileCallback;
import com.google.android.gms.drive.query.Filters;
import com.google.android.gms.drive.query.Query;
import com.google.android.gms.drive.query.SearchableField;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.telteza.admobmodule.Banner;
import com.telteza.simplepasswordmanager.Dialog.BackUpStatusDialog;
import com.telteza.simplepasswordmanager.Interface.OnNativeBannerAdBackUpPageSetListener;
import com.telteza.simplepasswordmanager.MyApplication;
import com.telteza.simplepasswordmanager.R;
import com.telteza.simplepasswordmanager.Utils.CallBack;
import com.telteza.simplepasswordmanager.Utils.LogUtils;
import com.telteza.simplepasswordmanager.Utils.PrefUtils;
import com.telteza.simplepasswordmanager.Utils.Utility;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Listens to its own two buttons and, through CallBack, to requests to re-publish its native
 * banner ad.
 */
public class DriveBackUpActivity extends BaseDemoActivity implements View.OnClickListener,OnNativeBannerAdBackUpPageSetListener {
    /**
     * Tag for the Log output of Drive errors and download progress.
     */
    private static final String TAG = "CreateFileInAppFolder";

    private static final int REQUEST_CODE_CREATOR = 2;

    /**
     * Request code for the Google sign in intent.
     */
    private static final int REQUEST_CODE_SIGN_IN = 0;

    private static final int REQUEST_CODE_CAPTURE_IMAGE = 1;

    /**
     * Executor instance for executing tasks in background thread.
     */
    private ExecutorService mExecutorService;

    /**
     * Client used to interact with Google Drive.
     */
    private DriveClient mDriveClient;

    /**
     * Client used for drive resource related API calls.
     */
    private DriveResourceClient mDriveResourceClient;
    Button btnBackUp, btnRestore;
    /**
     * Created anew for each back-up in createFileInAppFolder and dismissed by whichever of its
     * success or failure listeners runs.
     */
    ProgressDialog progressDialog;

    /**
     * Rebuilt on each back-up tap; signInn uses it only for its sign-in intent.
     */
    private GoogleSignInClient mGoogleSignInClient;

    /**
     * Both rows start hidden in initUI and are shown by setInfo once their preference holds a
     * non-blank value; nothing here hides them again.
     */
    LinearLayout viewAccount, viewBackUpDate;
    TextView tvLastBackUpDate, tvEmailId;
    RelativeLayout layoutParent;
    /**
     * Current ad instance; onAdLoaded ignores callbacks from any other instance, and
     * setNativeBannerAdDriveBackUpActivity replaces it when null or invalidated.
     */
    NativeBannerAd nativeBannerAd;

    /**
     * Stays true for the life of the activity once set, so every later onDriveClientReady call
     * also runs a restore.
     */
    boolean isRestoreClicked = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_drive_backup);
        initUI();
        // Ads are attached after initUI because the banner is placed in layoutParent, which initUI
        // looks up.
        Banner.showBannerAd(this, layoutParent, RelativeLayout.ALIGN_PARENT_BOTTOM, false);
        setNativeBannerAdDriveBackUpActivity();
        // Registration lets CallBack call onNativeBannerAdBackUpPageSetListener on this instance
        // later.
        CallBack.SetOnNativeBannerAdBackUpPageSetListener(this);

        // Create a new thread for executing tasks.
        mExecutorService = Executors.newSingleThreadExecutor();
    }

    private void initUI() {
        btnBackUp = findViewById(R.id.btnBackUp);
        btnBackUp.setOnClickListener(this);

        btnRestore = findViewById(R.id.btnRestore);
        btnRestore.setOnClickListener(this);

        viewAccount = findViewById(R.id.viewAccount);
        viewBackUpDate = findViewById(R.id.viewBackUpDate);
        viewAccount.setVisibility(View.GONE);
        viewBackUpDate.setVisibility(View.GONE);

        tvLastBackUpDate = findViewById(R.id.tvLastBackUpDate);
        tvEmailId = findViewById(R.id.tvEmailId);
        layoutParent = findViewById(R.id.layoutParent);

        setInfo();
    }

    private void setInfo() {
        String mailId = PrefUtils.getBackUpMailId(this);
        LogUtils.printf("I am mail: " + mailId);
        // A null or whitespace-only preference leaves the row hidden.
        if (mailId != null && mailId.trim().length() > 0) {
            viewAccount.setVisibility(View.VISIBLE);
            tvEmailId.setText(mailId);
        }

        String date = PrefUtils.getBackUpDateTime(this);
        if (date != null && date.trim().length() > 0) {
            viewBackUpDate.setVisibility(View.VISIBLE);
            tvLastBackUpDate.setText(date);
        }
    }

    /**
     * Always builds a fresh client; the outcome arrives in onActivityResult under
     * REQUEST_CODE_SIGN_IN.
     */
    private void signInn() {
        LogUtils.printf("Start sign in");
        mGoogleSignInClient = buildGoogleSignInClient();
        startActivityForResult(mGoogleSignInClient.getSignInIntent(), REQUEST_CODE_SIGN_IN);
    }

    /**
     * Restore path: runs listFiles only when the restore button has set isRestoreClicked, and
     * otherwise does nothing.
     */
    @Override
    protected void onDriveClientReady() {
        // Already signed in.
        LogUtils.printf("I am in onDriveClientReady");
        if (isRestoreClicked) {
            listFiles();
        }

    }

    /**
     * Build a Google SignIn client.
     */
    private GoogleSignInClient buildGoogleSignInClient() {
        // Default sign-in plus the Drive app-folder scope, so files created here go to the
        // app-specific Drive folder.
        GoogleSignInOptions signInOptions =
                new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                        .requestScopes(Drive.SCOPE_APPFOLDER)
                        .build();
        return GoogleSignIn.getClient(this, signInOptions);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the sign-in request code is handled; a cancelled or failed sign-in leaves the
        // screen unchanged with no message.
        switch (requestCode) {
            case REQUEST_CODE_SIGN_IN:
                LogUtils.printf("Sign in request code");
                // Called after user is signed in.
                if (resultCode == RESULT_OK) {
                    LogUtils.printf("Signed in successfully.");
                    // Use the last signed in account here since it already have a Drive scope.
                    mDriveClient = Drive.getDriveClient(this, GoogleSignIn.getLastSignedInAccount(this));
                    // Build a drive resource client.
                    mDriveResourceClient =
                            Drive.getDriveResourceClient(this, GoogleSignIn.getLastSignedInAccount(this));

                    LogUtils.printf("I am account: " + GoogleSignIn.getLastSignedInAccount(this).getDisplayName());

                    // The account display name is what gets stored under the mail-id preference.
                    // It is written before the upload starts, the date once it succeeds, and
                    // setInfo shows both then.
                    PrefUtils.saveBackUpMailId(this, GoogleSignIn.getLastSignedInAccount(this).getDisplayName());

                    // Starts asynchronous Drive work and returns at once.
                    createFileInAppFolder();
                }
                break;
        }
    }

    @Override
    public void onClick(View v) {
        // Back-up goes through signInn and this class's result handling; restore goes through the
        // inherited signIn and onDriveClientReady.
        switch (v.getId()) {
            case R.id.btnBackUp:
                signInn();
                break;

            case R.id.btnRestore:
                //List all files created by this app
                isRestoreClicked = true;
                signIn();
                break;
        }
    }


    private void createFileInAppFolder() {
        // Both requests start at once, each on a resource client built for the last signed-in
        // account, and are joined only after the progress dialog is shown.
        final Task<DriveFolder> appFolderTask = Drive.getDriveResourceClient(this, GoogleSignIn.getLastSignedInAccount(this)).getAppFolder();
        final Task<DriveContents> createContentsTask = Drive.getDriveResourceClient(this, GoogleSignIn.getLastSignedInAccount(this)).createContents();

        // This try only catches errors thrown while building the dialog or chaining the tasks;
        // Drive failures reach the failure listener instead.
        try {
            progressDialog = new ProgressDialog(this);
            progressDialog.setMessage("Please wait...");
            progressDialog.setCancelable(false);
            progressDialog.setCanceledOnTouchOutside(false);
            progressDialog.show();
            // whenAll completes once both tasks finish, even if one failed; getResult then throws
            // inside the continuation, which fails the chain and routes it to the failure
            // listener.
            Tasks.whenAll(appFolderTask, createContentsTask)
                    .continueWithTask(task -> {
                        DriveFolder parent = appFolderTask.getResult();
                        DriveContents contents = createContentsTask.getResult();
                        OutputStream outputStream = contents.getOutputStream();
                        // Closing the writer also closes the content stream, so the text is
                        // flushed before createFile takes the contents.
                        try (Writer writer = new OutputStreamWriter(outputStream)) {
                            // Concatenating with an empty string turns a null back-up value into
                            // the text null instead of throwing.
                            writer.write("" + PrefUtils.getDataForBackUp(DriveBackUpActivity.this));
                        }

                        // Restore and clean-up find files only through the plain-text MIME type
                        // set here, so changing it would hide existing back-ups from listFiles and
                        // deletePreviousFile.
                        MetadataChangeSet changeSet = new MetadataChangeSet.Builder()
                                .setTitle("credkeeper2595")
                                .setMimeType("text/plain")
                                .setDescription("credKeeper app data")
                                .setStarred(true)
                                .setIndexableText("ntss")
                                .build();

                        // Creating the file commits the written contents together with this
                        // metadata, and the resulting DriveFile is handed to the success listener.
                        return Drive.getDriveResourceClient(this, GoogleSignIn.getLastSignedInAccount(this)).createFile(parent, changeSet, contents);
                    })
                    .addOnSuccessListener(
                            this, (DriveFile driveFile) -> {
                                // Passing the activity scopes these listeners to it, so they are
                                // dropped if it stops before Drive answers.
                                LogUtils.printf("I am File Created.");
                                // Clean-up runs asynchronously; the date below is saved without
                                // waiting for the old files to be deleted.
                                deletePreviousFile(driveFile);
                                // Saving the date before setInfo makes the date row appear at
                                // once.
                                PrefUtils.saveBackUpDateTime(this, Utility.getCurrentDateTime());
                                setInfo();
                                // Each UI step has its own try, so a failure while dismissing the
                                // dialog still lets the status dialog show.
                                try {
                                    progressDialog.dismiss();
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }

                                try {
                                    new BackUpStatusDialog(this).showBackUpStatusDialog("Successfully Uploaded On your Drive.");
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }

                            })
                    .addOnFailureListener(this, e -> {
                        // Nothing is written to preferences on this path, so the mail id saved
                        // before the upload stays while the date row keeps its older value.
                        Log.e(TAG, "Unable to create file", e);
                        LogUtils.printf("I am file create error : " + e);
                        try {
                            progressDialog.dismiss();
                        } catch (Exception excepton) {
                            excepton.printStackTrace();
                        }

                        try {
                            new BackUpStatusDialog(this).showBackUpStatusDialog("Oops! Something went wrong.\nFail to Upload On your Drive.");
                        } catch (Exception exception) {
                            exception.printStackTrace();
                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Keeps the first result as the back-up to restore and deletes the rest; with three results,
     * indices 1 and 2 are deleted and index 0 is read.
     */
    private void listFiles() {
        Query query = new Query.Builder()
                .addFilter(Filters.eq(SearchableField.MIME_TYPE, "text/plain"))
                .build();

        Task<MetadataBuffer> queryTask = getDriveResourceClient().query(query);

        queryTask.addOnSuccessListener(this, (MetadataBuffer metadataBuffer) -> {
            for (int i = 0; i < metadataBuffer.getCount(); i++) {
                if (i > 0) {
                    LogUtils.printf("I am file data: " + metadataBuffer.get(i).getContentAvailability());
                    deleteFile(metadataBuffer.get(i).getDriveId().asDriveFile());
                }

            }
            if (metadataBuffer.getCount() > 0) {
                retrieveContents(metadataBuffer.get(0).getDriveId().asDriveFile());
                LogUtils.printf("I am file data: " + metadataBuffer.get(0).getDescription());
            }
            // Released only after index 0's DriveFile has been taken, since buffer entries are not
            // readable after release.
            metadataBuffer.release();
        }).addOnFailureListener(this, e -> {
            Log.e(TAG, "Error retrieving files", e);
            showMessage("Query failed");
        });
    }

    /**
     * Same query as listFiles. Run once the new back-up is made, it deletes every entry but that
     * one.
     */
    private void deletePreviousFile(DriveFile newFile) {
        Query query = new Query.Builder()
                .addFilter(Filters.eq(SearchableField.MIME_TYPE, "text/plain"))
                .build();

        Task<MetadataBuffer> queryTask = getDriveResourceClient().query(query);

        queryTask.addOnSuccessListener(this, (MetadataBuffer metadataBuffer) -> {
            for (int i = 0; i < metadataBuffer.getCount(); i++) {
                // DriveIds are compared with equals, so the new file is kept at any position in
                // the results; if the query does not return it, every result is deleted.
                if (!metadataBuffer.get(i).getDriveId().equals(newFile.getDriveId())) {
                    deleteFile(metadataBuffer.get(i).getDriveId().asDriveFile());
                }

            }
            metadataBuffer.release();
        }).addOnFailureListener(this, e -> {
            Log.e(TAG, "Error retrieving files", e);
            showMessage("Query failed");
        });
    }

    /**
     * Success does nothing and failure is only logged, so callers never learn whether a delete
     * worked.
     */
    private void deleteFile(DriveFile file) {
        getDriveResourceClient().delete(file)
                .addOnSuccessListener(this, aVoid -> {
                })
                .addOnFailureListener(this, e -> Log.e(TAG, "Unable to delete file ", e));
    }

    /**
     * Opens read-only, puts the back-up's groups and passwords in place of the stored ones, and
     * drops the contents after reading, since nothing is written back. Any read error closes the
     * activity.
     */
    private void retrieveContents(DriveFile file) {
        OpenFileCallback openFileCallback = new OpenFileCallback() {
            @Override
            public void onProgress(long bytesDownloaded, long bytesExpected) {
                // Multiplying before dividing keeps whole-percent precision in long arithmetic:
                // 512 of 2048 bytes gives 51200 / 2048 = 25.
                int progress = (int) (bytesDownloaded * 100 / bytesExpected);
                Log.d(TAG, String.format("Loading progress: %d percent", progress));
            }

            @Override
            public void onContents(@NonNull DriveContents driveContents) {
                // onContents will be called when the file has been opened. From there you
                // should handle operations on the contents via the driveContents object.
                try (BufferedReader reader = new BufferedReader(
                        new InputStreamReader(driveContents.getInputStream()))) {
                    StringBuilder builder = new StringBuilder();
                    String line;
                    // readLine strips line breaks, so lines are joined with nothing between them
                    // before the text reaches PrefUtils.setDataFromBackUp.
                    while ((line = reader.readLine()) != null) {
                        builder.append(line);
                    }

                    PrefUtils.setDataFromBackUp(DriveBackUpActivity.this, builder.toString());
                    showMessage("content loaded");
                    LogUtils.printf("I am Drive data length: " + builder.length());
                    getDriveResourceClient().discardContents(driveContents);
                } catch (IOException e) {
                    onError(e);
                }
            }

            @Override
            public void onError(@NonNull Exception e) {
                Log.e(TAG, "Unable to read contents", e);
                showMessage("Read failed");
                finish();
            }
        };
        // Opening is asynchronous; onContents or onError is called on the callback afterwards.
        getDriveResourceClient().openFile(file, DriveFile.MODE_READ_ONLY, openFileCallback);
    }


    /**
     * A new instance replaces nativeBannerAd before loading, so callbacks from any earlier
     * instance fail the identity check in onAdLoaded.
     */
    private void loadNativeBannerAd() {
        // New instance of NativeBannerAd
        nativeBannerAd = new NativeBannerAd(this, "YOUR_PLACEMENT_ID");
        nativeBannerAd.setAdListener(new NativeAdListener() {

            @Override
            public void onMediaDownloaded(Ad ad) {
                LogUtils.printf("Native ad finished downloading all assets.");
            }

            @Override
            public void onError(Ad ad, AdError adError) {
                // Native ad failed to load
                LogUtils.printf("Native ad failed to load: " + adError.getErrorMessage());
            }

            @Override
            public void onAdLoaded(Ad ad) {
                // Native ad is loaded and ready to be displayed
                if (nativeBannerAd == null || nativeBannerAd != ad) {
                    // Race condition, load() called again before last ad was displayed
                    return;
                }
                LogUtils.printf("Native ad is loaded and ready to be displayed!");

            }


            @Override
            public void onAdClicked(Ad ad) {
                LogUtils.printf("Native ad clicked!");
            }

            @Override
            public void onLoggingImpression(Ad ad) {
                // Native ad impression
                LogUtils.printf("Native ad impression logged!");
            }
        });

        // Request an ad
        nativeBannerAd.loadAd();
    }

    @Override
    public void onNativeBannerAdBackUpPageSetListener() {
        setNativeBannerAdDriveBackUpActivity();
    }

    /**
     * Passes the native banner ad to MyApplication only when it is loaded and still valid, as
     * HomeActivity.setNativeBannerAd does for the home screen.
     */
    public void setNativeBannerAdDriveBackUpActivity() {
        // With no ad yet or an invalidated ad, a new load starts and MyApplication's copy is
        // cleared. A loaded, valid ad is published. An ad that is still loading leaves
        // MyApplication unchanged.
        if (nativeBannerAd != null) {
            if (nativeBannerAd.isAdInvalidated()) {
                loadNativeBannerAd();
                MyApplication.setNativeBannerAdDriveBackUpActivity(null);
            } else if (nativeBannerAd.isAdLoaded()) {
                MyApplication.setNativeBannerAdDriveBackUpActivity(nativeBannerAd);
            }
        } else {
            loadNativeBannerAd();
            MyApplication.setNativeBannerAdDriveBackUpActivity(null);
        }
    }
}
