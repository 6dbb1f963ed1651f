/*
 * Builds a password-protected zip (deflate, AES-256) from a list of files, or checks and extracts
 * such an archive into the app's temporary directory, on a background thread. The constructor sets
 * the progress dialog message, shows the dialog and starts a single job chosen by isZip. The
 * boolean outcome reaches onBackupRestore on the main thread, after the dialog is dismissed. Both
 * directions use the same password, read from a native method.
 */
package com.lorlatec.worklog.tracker.backupRestore;

import android.app.Activity;

import com.lorlatec.worklog.tracker.utils.Constant;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.disposables.CompositeDisposable;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.io.File;
import java.io.IOException;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import net.lingala.zip4j.core.ZipFile;
import net.lingala.zip4j.model.FileHeader;
import net.lingala.zip4j.model.ZipParameters;
import net.lingala.zip4j.util.Zip4jConstants;

public class ZipUnzipDispose {

    static {
        // Runs when the class is loaded, before any instance field initializer, so the native
        // method behind pass is bound before the first instance reads it.
        System.loadLibrary("native-lib");
    }

    String pass = strZipPassword();
    WeakReference<Activity> weakReference;
    Activity activity;
    boolean isZip;
    BackupRestoreProgress dialog;
    String fileToRestore, tempZipFilePath;
    ArrayList<File> fileListForZip;

    OnBackupRestore onBackupRestore;

    /**
     * Holds the one subscription the constructor starts; disposing it drops a pending result, so
     * neither the dismissal nor the callback runs.
     */
    public CompositeDisposable disposable = new CompositeDisposable();

    /**
     * Work begins inside the constructor and there is no separate start call, so each instance
     * performs exactly one zip or unzip.
     */
    public ZipUnzipDispose(BackupRestoreProgress dialog, Activity activity, boolean isZip, ArrayList<File> fileListForZip, String fileToRestore, String tempZipFilePath,
                           OnBackupRestore onBackupRestore) {
        weakReference = new WeakReference<>(activity);
        this.activity = activity;
        this.isZip = isZip;
        this.dialog = dialog;
        this.tempZipFilePath = tempZipFilePath;
        this.fileToRestore = fileToRestore;
        this.fileListForZip = fileListForZip;
        this.onBackupRestore = onBackupRestore;

        String msg = "Creating Zip...";
        if (isZip)
            msg = "Creating Zip...";
        else
            msg = "Extracting Zip...";


        dialog.setMessage(msg);
        dialog.showDialog();

        // The archive work runs on an io thread; only the dismissal and callback are moved to the
        // main thread, where dialog calls belong.
        disposable.add(Observable.fromCallable(() -> {
                            if (isZip)
                                return encryptedZip(fileListForZip, tempZipFilePath);
                            else
                                return decryptedZip(fileToRestore);

                        }

                ).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe((result) -> {
                    // result is true on success and false when the worker caught and printed an
                    // exception.
                    try {
                        dialog.dismissDialog();
                        onBackupRestore.onSuccess(result);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }));
    }

    /**
     * Adds each listed file, and each directory that has children, to the archive at
     * tempZipFilePath with the shared parameters; any exception is printed and gives false, and
     * files added before it stay in the archive.
     */
    public boolean encryptedZip(ArrayList<File> fileListForZip, String tempZipFilePath) {
        try {
            ZipFile zipFile = new ZipFile(tempZipFilePath);

            ZipParameters parameters = new ZipParameters();
            parameters.setCompressionMethod(Zip4jConstants.COMP_DEFLATE);
            parameters.setCompressionLevel(Zip4jConstants.DEFLATE_LEVEL_NORMAL);
            parameters.setEncryptFiles(true);
            parameters.setEncryptionMethod(Zip4jConstants.ENC_METHOD_AES);
            parameters.setAesKeyStrength(Zip4jConstants.AES_STRENGTH_256);
            parameters.setPassword(pass);

            for (int i = 0; i < fileListForZip.size(); i++) {
                if (fileListForZip.get(i).isDirectory()) {
                    // Directories with no children are skipped, so empty folders are not written
                    // to the archive.
                    if (fileListForZip.get(i).listFiles().length > 0) {
                        zipFile.addFolder(fileListForZip.get(i), parameters);
                    }
                } else {
                    zipFile.addFile(fileListForZip.get(i), parameters);
                }
            }
            return true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Checks every entry path before extracting anything, then extracts all entries into the temp
     * directory; any failure, including a rejected entry, is printed and reported as false.
     */
    public boolean decryptedZip(String fileToRestore) {
        try {
            ZipFile zipFile = new ZipFile(fileToRestore);
            // The password is applied only when the archive reports encryption, so unencrypted
            // archives also extract.
            if (zipFile.isEncrypted()) {
                zipFile.setPassword(pass);
            }
            String destination = Constant.getTempDirectory(activity);
            String basePath = new File(destination).getCanonicalPath();
            List<?> fileHeaders = zipFile.getFileHeaders();
            if (fileHeaders != null) {
                for (Object header : fileHeaders) {
                    String entryName = ((FileHeader) header).getFileName();
                    String entryPath = new File(destination, entryName).getCanonicalPath();
                    // Example: with destination /data/tmp, an entry named ../x resolves to
                    // /data/x, which neither equals /data/tmp nor starts with /data/tmp/, so the
                    // restore stops before extraction. Appending the separator also rejects a
                    // sibling such as /data/tmp2.
                    if (!entryPath.equals(basePath) && !entryPath.startsWith(basePath + File.separator)) {
                        throw new IOException("Entry outside target directory: " + entryName);
                    }
                }
            }
            zipFile.extractAll(destination);
            return true;
        } catch (Exception e) {
            e.printStackTrace();

        }
        return false;
    }

    /**
     * Creates the directory and any missing parents, returning whether it exists afterwards.
     */
    private boolean dirChecker(String dir) {
        File f = new File(dir);
        if (!f.exists()) {
            f.mkdirs();
        }

        return f.exists();
    }


    private static native String strZipPassword();
}
