/*
 * Backs up the app's database and restores it, either as a local zip file or in the Drive app-data
 * space of the signed-in Google account. backupRestore chooses local or Drive. A backup zips the
 * database directory through ZipUnzipDispose. A restore unzips a chosen archive and then copies
 * Shift_Details rows from the unzipped WorkLog.db into the live database. Drive calls use
 * driveService, which only setCredentials builds, so a sign-in check must come before them;
 * without an account or permission the activity is sent to sign in instead. Network and SQL work
 * runs on the io scheduler, and results return on the main thread through OnBackupRestore while
 * the progress dialog is shown and dismissed around each step.
 */
package com.lorlatec.worklog.tracker.backupRestore;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;
import android.widget.Toast;

import com.lorlatec.worklog.tracker.Db.BaseAppDB;
import com.lorlatec.worklog.tracker.R;
import com.lorlatec.worklog.tracker.utils.AppPref;
import com.lorlatec.worklog.tracker.utils.Constant;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.api.Scope;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.api.client.googleapis.extensions.android.gms.auth.GoogleAccountCredential;
import com.google.api.client.googleapis.media.MediaHttpDownloader;
import com.google.api.client.googleapis.media.MediaHttpDownloaderProgressListener;
import com.google.api.client.googleapis.media.MediaHttpUploader;
import com.google.api.client.googleapis.media.MediaHttpUploaderProgressListener;
import com.google.api.client.http.FileContent;
import com.google.api.client.http.javanet.NetHttpTransport;
import com.google.api.client.json.gson.GsonFactory;
import com.google.api.services.drive.Drive;
import com.google.api.services.drive.DriveScopes;
import com.google.api.services.drive.model.File;
import com.google.api.services.drive.model.FileList;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.disposables.CompositeDisposable;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;

/**
 * One instance keeps per-operation results in fields (fileList, isSuccessCreate, isSuccessDelete,
 * progressDialog, driveService) that background callables write and main-thread subscribers read,
 * so overlapping operations on the same instance share these values.
 */
public class BackupRestore {
    private Activity activity;
    BackupRestoreProgress progressDialog;
    /**
     * Used both as the upload mime type and as the list query filter, so only backups uploaded
     * with this type are listed.
     */
    String METADATA_FILE_TYPE = "application/zip";
    /**
     * Drive space name, used as the parent when uploading and as the space when listing, so
     * backups stay in the app-data area.
     */
    String METADATA_FILE_PARENT = "appDataFolder";
    /**
     * Written on the io thread by createFileInAppFolder and read by its main-thread subscriber as
     * the upload result.
     */
    boolean isSuccessCreate = false;
    OutputStream outputStream = null;
    File file;
    File fileMetadata;
    FileContent mediaContent;
    java.io.File filePath;
    Drive.Files.Get request;
    boolean isSuccessDelete = true;
    /**
     * Null until setCredentials runs; every Drive call in this class dereferences it.
     */
    private Drive driveService;
    /**
     * Collects each background subscription started here.
     */
    CompositeDisposable disposable = new CompositeDisposable();
    /**
     * Set by listFilesFromAppFolder and read by getBackupList; left unchanged when the list call
     * throws.
     */
    FileList fileList = null;

    public BackupRestore(Activity activity) {
        this.activity = activity;
    }

    /**
     * isLocalBackup picks local storage or Drive, and isBackup picks backup or restore. path is
     * the archive to restore locally, or the Drive file id to restore. For a Drive backup it is an
     * existing zip to upload, and null makes a fresh zip first. All results arrive on
     * onBackupRestore.
     */
    public void backupRestore(BackupRestoreProgress progress, boolean isLocalBackup, boolean isBackup, String path, boolean isMergeData, OnBackupRestore onBackupRestore) {
        // false for drive backup and true for local backup.
        if (isLocalBackup) {
            localBackUpAndRestore(progress, isBackup, path, isMergeData, onBackupRestore);
        } else {
            driveBackupRestore(progress, isBackup, path, isMergeData, onBackupRestore);
        }
    }

    private void localBackUpAndRestore(BackupRestoreProgress progress, boolean isBackup, String path, boolean isMergeData, OnBackupRestore onBackupRestore) {
        progress.showDialog();
        // Clears leftovers in the temp folder before the new zip or unzip run.
        Constant.deleteTempFile(activity); // deleting temp folder
        if (isBackup) {
            startLocalBackUp(progress, onBackupRestore);
        } else {
            startLocalRestore(progress, path, isMergeData, onBackupRestore);
        }
    }

    private void startLocalBackUp(BackupRestoreProgress progress, OnBackupRestore onBackupRestore) {
        String zipPath = Constant.getLocalZipFilePath();
        try {
            // ZipUnzipDispose in zip mode (true) writes the files to the local zip path and
            // reports to onBackupRestore directly.
            new ZipUnzipDispose(progress, activity, true, getAllFilesForBackup(Constant.getRootPath(activity)), "", zipPath, onBackupRestore);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns the directory that holds WorkLog.db, not the file itself.
     */
    public static String getDatabasePath(Context context) {
        java.io.File dbFile = context.getDatabasePath("WorkLog.db");
        return new java.io.File(dbFile.getParent()).getAbsolutePath();
    }

    /**
     * Collects every entry directly inside the database directory, without descending into
     * subfolders; listFiles gives null for a missing or unreadable directory, which yields an
     * empty list.
     */
    private ArrayList<java.io.File> getAllFilesForBackup(String rootPath) {
        ArrayList<java.io.File> fileList = new ArrayList<>();
        java.io.File recyclerFile = new java.io.File(getDatabasePath(activity));
        java.io.File[] recyclerFilesForImage = recyclerFile.listFiles();
        if (recyclerFilesForImage != null && recyclerFilesForImage.length > 0) {
            fileList.addAll(Arrays.asList(recyclerFilesForImage));
        }
        return fileList;
    }

    /**
     * Unzips the archive at path in unzip mode (false, no file list). The data is imported only
     * after a successful unzip, and list callbacks are passed straight through.
     */
    private void startLocalRestore(BackupRestoreProgress progress, String path, boolean isMergeData, OnBackupRestore onBackupRestore) {
        new ZipUnzipDispose(progress, activity, false, null, path, "", new OnBackupRestore() {
            @Override
            public void onSuccess(boolean success) {
                if (success) {
                    localRestoreAsync(progress, isMergeData, onBackupRestore, success);
                } else {
                    onBackupRestore.onSuccess(false);
                }
            }

            @Override
            public void getList(ArrayList<RestoreRowModel> list) {
                onBackupRestore.getList(list);
            }
        });
    }

    /**
     * Runs localRestore on the io scheduler, then dismisses the dialog and reports on the main
     * thread. success is always true here because the only caller passes it after a successful
     * unzip. Any exception from the import reaches the error handler and is reported as false.
     */
    private void localRestoreAsync(BackupRestoreProgress progress, boolean isMergeData, OnBackupRestore onBackupRestore, boolean success) {
        progress.setMessage(activity.getString(R.string.importing_data));
        progress.showDialog();
        disposable.add(Observable.fromCallable(() -> {
                    this.localRestore(isMergeData);
                    return false;
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(e -> {
                    try {
                        progress.dismissDialog();
                        onBackupRestore.onSuccess(success);

                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                }, error -> {
                    error.printStackTrace();
                    progress.dismissDialog();
                    onBackupRestore.onSuccess(false);
                }));
    }

    // the current data is replaced in one transaction, so that a backup that can't be read leaves it as it was
    private void localRestore(boolean isMergeData) {
        // Opens the live database and attaches the unzipped backup copy from the temp directory
        // under the alias encrypted, so one SQL statement can read both.
        SQLiteDatabase sqLiteDatabase = new BaseAppDB(activity).getWritableDatabase();

        java.io.File file = new java.io.File(Constant.getTempDirectory(activity) + java.io.File.separator + "WorkLog.db");
        String ATTACH_SQL = String.format("ATTACH DATABASE '%s' AS encrypted;", file.toString());
        sqLiteDatabase.execSQL(ATTACH_SQL);
        sqLiteDatabase.beginTransaction();
        try {
            // In replace mode the current rows are removed first, so the table ends up holding
            // only the backup's rows.
            if (!isMergeData) {
                deleteAllTableData(sqLiteDatabase);
            }
            replaceAllTableData(isMergeData, sqLiteDatabase);
            sqLiteDatabase.setTransactionSuccessful();
        } finally {
            sqLiteDatabase.endTransaction();
            // Runs after endTransaction, since SQLite refuses to detach a database while a
            // transaction is open.
            sqLiteDatabase.execSQL("DETACH DATABASE encrypted");
        }
    }

    /**
     * Clears only Shift_Details, the single table replaceAllTableData copies back.
     */
    public static void deleteAllTableData(SQLiteDatabase sqLiteDatabase) {
        sqLiteDatabase.execSQL("DELETE FROM Shift_Details");
    }

    private void replaceAllTableData(boolean isMergeData, SQLiteDatabase sqLiteDatabase) {
        replaceAll(sqLiteDatabase, isMergeData, "Shift_Details", "shiftId");
    }

    /**
     * Merge mode keeps the current rows and inserts only backup rows whose reference value is
     * absent locally. With backup shiftIds 1, 2, 3 and a current shiftId 2, the left join finds no
     * match for 1 and 3, so only those are inserted. Replace mode copies every backup row. Both
     * use select *, so the column order of the two tables must match.
     */
    private void replaceAll(SQLiteDatabase sqLiteDatabase, boolean isMergeData, String tableName, String reference) {
        if (isMergeData) {
            sqLiteDatabase.execSQL("insert into " + tableName + " select b.* from encrypted." + tableName + " b left join " + tableName + " c on c." + reference + "=b." + reference + " where c." + reference + " is null ");
        } else {
            sqLiteDatabase.execSQL("insert into " + tableName + " select * from encrypted." + tableName);
        }
    }
    //End Local

    private void driveBackupRestore(BackupRestoreProgress progress, boolean isBackup, String path, boolean isMergeData, OnBackupRestore onBackupRestore) {
        // Three cases apply. With no signed-in account the sign-in screen opens, and an account
        // without the Drive app-data scope gets a permission request. In both of these nothing
        // runs now and the result goes to the activity under REQUEST_CODE_SIGN_IN. Only an account
        // with the scope starts the operation at once.
        GoogleSignInAccount acc = GoogleSignIn.getLastSignedInAccount(activity);
        if (acc == null) {
            signIn();
        } else if (!GoogleSignIn.hasPermissions(GoogleSignIn.getLastSignedInAccount(activity), new Scope(DriveScopes.DRIVE_APPDATA))) {
            GoogleSignIn.requestPermissions(activity, Constant.REQUEST_CODE_SIGN_IN, GoogleSignIn.getLastSignedInAccount(activity), new Scope(DriveScopes.DRIVE_APPDATA));
        } else {
            setCredentials(acc);
            startDriveOperation(isBackup, path, isMergeData, progress, onBackupRestore);
        }
    }

    private void signIn() {
        GoogleSignInClient signInClient = buildGoogleSignInClient();
        // The result reaches the activity's onActivityResult with this request code.
        activity.startActivityForResult(signInClient.getSignInIntent(), Constant.REQUEST_CODE_SIGN_IN);
    }

    /**
     * Needs only a signed-in account; with one it builds the Drive service and lists backups,
     * otherwise it opens sign-in.
     */
    public void driveBackupList(BackupRestoreProgress progress, OnBackupRestore onBackupRestore) {
        GoogleSignInAccount acc = GoogleSignIn.getLastSignedInAccount(activity);
        if (acc == null) {
            signIn();
        } else {
            setCredentials(acc);
            listFilesFromAppFolder(progress, onBackupRestore);
        }
    }

    private void listFilesFromAppFolder(BackupRestoreProgress progress, OnBackupRestore onBackupRestore) {
        progress.setMessage("Fetching backups...");
        progress.showDialog();
        disposable.add(Observable.fromCallable(() -> {
                    try {
                        // Lists zip files in the app-data space and asks only for the fields
                        // getBackupList reads. On any failure the account is signed out, so the
                        // next attempt goes through sign-in again, and a toast is posted to the UI
                        // thread.
                        fileList = driveService.files()
                                .list()
                                .setQ("mimeType ='" + METADATA_FILE_TYPE + "'")
                                .setSpaces(METADATA_FILE_PARENT)
                                .setFields("files(id, name,size,createdTime,modifiedTime)")
                                .execute();
                    } catch (Exception e) {
                        buildGoogleSignInClient().signOut();
                        activity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                Toast.makeText(activity, "Please check internet connection and please try again..", Toast.LENGTH_SHORT).show();
                            }
                        });
                        e.printStackTrace();
                    }
                    return false;
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(e -> {
                    // Runs after both outcomes because the callable catches every exception;
                    // onSuccess(true) is sent and the list is built from whatever fileList holds.
                    progress.dismissDialog();
                    onBackupRestore.onSuccess(true);
                    onBackupRestore.getList(getBackupList());
                }));
    }

    /**
     * Maps each listed Drive file to a row. Size uses integer division, so 2,048,000 bytes gives
     * "2000KB" and anything under 1024 bytes gives "0KB". The modified time is passed both
     * formatted with FILE_DATE_FORMAT and as raw milliseconds.
     */
    private ArrayList<RestoreRowModel> getBackupList() {
        ArrayList<RestoreRowModel> restoreRowModelArrayList = new ArrayList<>();
        if (fileList != null) {
            for (int i = 0; i < fileList.getFiles().size(); i++) {
                File file = fileList.getFiles().get(i);
                long storeFileSize = file.getSize() / 1024;
                restoreRowModelArrayList.add(new RestoreRowModel(
                        file.getName(), file.getId(),
                        Constant.getFormattedDate(file.getModifiedTime().getValue(), Constant.FILE_DATE_FORMAT),
                        storeFileSize + "KB",
                        file.getModifiedTime().getValue()));
            }
        }

        return restoreRowModelArrayList;
    }

    /**
     * Requests the Drive app-data scope along with email and profile; the same options serve
     * sign-in and the sign-out after failed Drive calls.
     */
    private GoogleSignInClient buildGoogleSignInClient() {
        /**
         * Build a Google SignIn client.
         */
        GoogleSignInOptions signInOptions =
                new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                        .requestScopes(new Scope(DriveScopes.DRIVE_APPDATA))
                        .requestEmail()
                        .requestProfile()
                        .build();
        return GoogleSignIn.getClient(activity, signInOptions);
    }

    private void startDriveOperation(boolean isBackup, String path, boolean isMergeData, BackupRestoreProgress progress, OnBackupRestore onBackupRestore) {
        Constant.deleteTempFile(activity);
        if (isBackup) {
            startDriveBackup(path, progress, onBackupRestore);
        } else {
            // For a restore, path holds the Drive file id, and the download is written to the
            // fixed remote zip path.
            downloadRestore(progress, path, Constant.getRemoteZipFilePath(activity), isMergeData, onBackupRestore);
        }

    }

    /**
     * Resumes after the sign-in screen returns, and isList chooses listing over backup or restore.
     * A restore resumed here always replaces data, because isMergeData is passed as false. A
     * sign-in failure is only logged.
     */
    public void handleSignInResult(Intent result, boolean isBackup, boolean isList, String path, BackupRestoreProgress progress, OnBackupRestore onBackupRestore) {
        try {
            GoogleSignIn.getSignedInAccountFromIntent(result)
                    .addOnSuccessListener(new OnSuccessListener<GoogleSignInAccount>() {
                        @Override
                        public void onSuccess(GoogleSignInAccount googleSignInAccount) {
                            Log.d("handleSignInResult", "Signed in as " + googleSignInAccount.getEmail());
                            setCredentials(googleSignInAccount);
                            if (!isList) {
                                startDriveOperation(isBackup, path, false, progress, onBackupRestore);
                            } else {
                                driveBackupList(progress, onBackupRestore);
                            }
                        }
                    }).addOnFailureListener(new OnFailureListener() {
                @Override
                public void onFailure(Exception e) {
                    Log.e("handleSignInResult", e.getMessage());
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds driveService for the account with only the app-data scope, using the root URL kept in
     * AppPref; this must run before any Drive call here.
     */
    private void setCredentials(GoogleSignInAccount acc) {
        // Use the authenticated account to sign in to the Drive service.
        GoogleAccountCredential credential =
                GoogleAccountCredential.usingOAuth2(activity, Collections.singleton(DriveScopes.DRIVE_APPDATA));
        credential.setSelectedAccount(acc.getAccount());

        driveService = new Drive.Builder(
                new NetHttpTransport(),
                new GsonFactory(),
                credential)
                .setRootUrl(AppPref.getDriveRootUrl(activity))
                .setApplicationName(activity.getString(R.string.app_name))
                .build();
    }

    /**
     * A null path zips the database directory to the remote zip path and uploads only if zipping
     * succeeded. A non-null path is uploaded as it is, and zip list callbacks are ignored.
     */
    private void startDriveBackup(String localFilePath, BackupRestoreProgress progress, OnBackupRestore onBackupRestore) {
        progress.showDialog();
        if (localFilePath == null) {
            String zipPath = Constant.getRemoteZipFilePath(activity);
            new ZipUnzipDispose(progress, activity, true, getAllFilesForBackup(Constant.getRootPath(activity)), "", zipPath, new OnBackupRestore() {
                @Override
                public void onSuccess(boolean success) {
                    if (success) {
                        createFileInAppFolder(progress, zipPath, driveService, onBackupRestore);
                    } else {
                        onBackupRestore.onSuccess(false);
                    }
                }

                @Override
                public void getList(ArrayList<RestoreRowModel> list) {
                }
            });
        } else {
            createFileInAppFolder(progress, localFilePath, driveService, onBackupRestore);
        }
    }

    /**
     * Stores the dialog for the progress listeners, then uploads the file into the app-data space
     * under the name from Constant.getBackupName(), asking only for the id back. On failure the
     * account is signed out and a toast is shown. The flag set on the io thread is what onSuccess
     * receives.
     */
    private void createFileInAppFolder(BackupRestoreProgress progress, String localFilePath, Drive driveService, OnBackupRestore onBackupRestore) {
        this.progressDialog = progress;
        progress.setMessage("Uploading to drive...");
        progress.showDialog();

        fileMetadata = new File();
        fileMetadata.setName(Constant.getBackupName());
        fileMetadata.setParents(Collections.singletonList(METADATA_FILE_PARENT));// Or the folder ID in which you'd like to save

        filePath = new java.io.File(localFilePath);
        mediaContent = new FileContent(METADATA_FILE_TYPE, filePath);
        disposable.add(Observable.fromCallable(() -> {

                    try {
                        file = driveService.files().create(fileMetadata, mediaContent)
                                .setFields("id")
                                .execute();
                        isSuccessCreate = true;

                    } catch (Exception e) {
                        isSuccessCreate = false;
                        buildGoogleSignInClient().signOut();
                        activity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                Toast.makeText(activity, "Please check internet connection and please try again..", Toast.LENGTH_SHORT).show();
                            }
                        });
                        e.printStackTrace();
                    }
                    return false;
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(e -> {
                    progress.dismissDialog();
                    onBackupRestore.onSuccess(isSuccessCreate);
                }));
    }

    /**
     * Downloads the Drive file fileId into path on the io thread. Back on the main thread it
     * starts the same unzip-and-import used for local restores. Errors from opening the stream or
     * downloading are printed, not passed on.
     */
    private void downloadRestore(BackupRestoreProgress progress, String fileId, String path, boolean isMergeData, OnBackupRestore onBackupRestore) {
        this.progressDialog = progress;
        progress.showDialog();

        disposable.add(Observable.fromCallable(() -> {

                    try {
                        outputStream = new FileOutputStream(path);
                    } catch (FileNotFoundException e) {
                        e.printStackTrace();
                    }

                    try {
                        driveService.files().get(fileId)
                                .executeMediaAndDownloadTo(outputStream);

                    } catch (IOException e) {
                        e.printStackTrace();
                    }

                    return false;
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(e -> {
                    progress.dismissDialog();
                    // Restore continues only when a file is present at path; otherwise the
                    // subscriber ends without calling onBackupRestore.
                    if (new java.io.File(path).exists()) {
                        startLocalRestore(progress, path, isMergeData, onBackupRestore);
                    }
                }));
    }

    /**
     * Deletes one Drive file by id and reports whether the call threw an IOException.
     */
    public void deleteFromDrive(BackupRestoreProgress progress, String fileId, OnBackupRestore onBackupRestore) {
        progress.setMessage("Deleting from Drive...");
        progress.showDialog();

        disposable.add(Observable.fromCallable(() -> {

                    // Reset before each call so that an earlier failure does not carry into this
                    // result.
                    isSuccessDelete = true;
                    try {
                        driveService.files().delete(fileId).execute();
                    } catch (IOException e) {
                        e.printStackTrace();
                        isSuccessDelete = false;
                    }

                    return false;
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(e -> {
                    progress.dismissDialog();
                    onBackupRestore.onSuccess(isSuccessDelete);
                }));
    }

    /**
     * Turns uploader progress into a whole percent on the stored progressDialog, posted to the UI
     * thread. A progress of 0.456 becomes 45.6 and is shown as "45%". NOT_STARTED shows nothing.
     */
    public class FileUploadProgressListener implements MediaHttpUploaderProgressListener {
        @Override
        public void progressChanged(MediaHttpUploader uploader) throws IOException {
            if (uploader == null) {
                return;
            }
            switch (uploader.getUploadState()) {
                case INITIATION_STARTED:
                    double progress2 = uploader.getProgress() * 100;
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            progressDialog.setPercent(((int) progress2) + "%");
                        }
                    });
                    Log.d("progressChanged", "progressChanged: " + progress2);
                    break;
                case INITIATION_COMPLETE:
                    double progress3 = uploader.getProgress() * 100;
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            progressDialog.setPercent(((int) progress3) + "%");
                        }
                    });
                    break;
                case MEDIA_IN_PROGRESS:
                    double progress = uploader.getProgress() * 100;
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            progressDialog.setPercent(((int) progress) + "%");
                        }
                    });
                    Log.d("progressChanged", "progressChanged: " + progress);
                    break;
                case MEDIA_COMPLETE:
                    double progress5 = uploader.getProgress() * 100;
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            progressDialog.setPercent(((int) progress5) + "%");
                        }
                    });
                    Log.d("progressChanged", "progressChanged: " + progress5);
                    break;
                case NOT_STARTED:
                    break;
            }
        }
    }

    /**
     * Mirrors the upload listener for downloads and shows a percent only for the in-progress and
     * complete states.
     */
    public class DownloadProgressListener implements MediaHttpDownloaderProgressListener {
        @Override
        public void progressChanged(MediaHttpDownloader downloader) throws IOException {
            switch (downloader.getDownloadState()) {
                case MEDIA_IN_PROGRESS:
                    double progress = downloader.getProgress() * 100;
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            progressDialog.setPercent(((int) progress) + "%");
                        }
                    });
                    break;
                case MEDIA_COMPLETE:
                    double progress2 = downloader.getProgress() * 100;
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            progressDialog.setPercent(((int) progress2) + "%");
                        }
                    });

                case NOT_STARTED:
                    break;
            }
        }
    }
}
