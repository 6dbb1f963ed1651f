/*
 * Robolectric tests of the backup and restore screen, using local zip backups and a DriveServer on
 * a temporary folder whose root URL is stored in the driveRootUrl setting. Each test starts with
 * two saved shifts, the screen opened from the main menu and Google signed out. Local tests back
 * up, change shifts, restore and compare start times. Drive tests cover sign-in, upload, listing,
 * restore and delete, and a failed upload with the server stopped.
 */
package com.lorlatec.worklog.tracker;

import static com.lorlatec.worklog.tracker.TestSupport.allShifts;
import static com.lorlatec.worklog.tracker.TestSupport.chooseInDialog;
import static com.lorlatec.worklog.tracker.TestSupport.launch;
import static com.lorlatec.worklog.tracker.TestSupport.menu;
import static com.lorlatec.worklog.tracker.TestSupport.newShift;
import static com.lorlatec.worklog.tracker.TestSupport.open;
import static com.lorlatec.worklog.tracker.TestSupport.save;
import static com.lorlatec.worklog.tracker.TestSupport.set;
import static com.lorlatec.worklog.tracker.TestSupport.settle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.accounts.AccountManager;
import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.lorlatec.worklog.tracker.Activity.BackupRestoreActivity;
import com.lorlatec.worklog.tracker.Activity.MainActivity;
import com.lorlatec.worklog.tracker.Db.DemoDB;
import com.lorlatec.worklog.tracker.Model.ShiftDetailsModel;
import com.lorlatec.worklog.tracker.utils.Constant;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import driveserver.DriveServer;

@RunWith(RobolectricTestRunner.class)
public class BackupRestoreTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();
    DriveServer drive;
    MainActivity main;
    BackupRestoreActivity backups;

    @Before
    public void open() throws Exception {
        // The TemporaryFolder rule gives every test its own folder, so Drive files never carry
        // over between tests.
        drive = new DriveServer(folder.newFolder("drive"));
        set("driveRootUrl", drive.getRootUrl());
        main = launch().get();
        save(newShift(main, 0, 8, 0, 12, 0));
        save(newShift(main, -1, 9, 0, 17, 0));
        backups = (BackupRestoreActivity) TestSupport.open(menu(main, R.id.backup_restore));
        // Signing out makes the first Drive action of a test ask for sign-in.
        GoogleSignIn.getClient(backups, GoogleSignInOptions.DEFAULT_SIGN_IN).signOut();
    }

    @After
    public void stop() {
        drive.stop();
    }

    /**
     * Joins the start times in list order, so matching strings show that the same shifts came back
     * in the same order.
     */
    private static String starts(ArrayList<ShiftDetailsModel> shifts) {
        StringBuilder out = new StringBuilder();
        for (ShiftDetailsModel shift : shifts) {
            out.append(shift.getShiftStart()).append(' ');
        }
        return out.toString();
    }

    private void click(int id) {
        backups.findViewById(id).performClick();
    }

    private void localBackup() {
        click(R.id.localBackup);
        // Waits until the backup folder holds a file and a toast has been shown.
        settle(() -> new File(Constant.getLocalFileDir()).list().length > 0 && ShadowToast.getTextOfLatestToast() != null);
        assertTrue(ShadowToast.getTextOfLatestToast(), ShadowToast.getTextOfLatestToast().startsWith("Backup saved"));
    }

    /**
     * The option picked in the merge-or-replace dialog: the tests pass 1 where the deleted shift
     * must return exactly and 0 where the backup's shifts are added to the current ones.
     */
    private void restore(int mergeOrReplace) {
        chooseInDialog(mergeOrReplace);
        settle(() -> "Data restored".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("Data restored", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void localBackupThenReplaceBringsADeletedShiftBack() {
        String before = starts(allShifts());
        localBackup();
        new DemoDB(main, TestSupport.prefs()).deleteShifts(allShifts().get(0).getId());
        assertEquals(1, allShifts().size());

        click(R.id.localRestore);
        // Picks the first listed backup, the only one made here.
        chooseInDialog(0);
        restore(1);
        assertEquals(before, starts(allShifts()));
    }

    @Test
    public void mergeAddsTheBackupsShiftsWithoutDuplicates() {
        localBackup();
        new DemoDB(main, TestSupport.prefs()).deleteShifts(allShifts().get(0).getId());
        save(newShift(main, -2, 10, 0, 11, 0));

        click(R.id.localRestore);
        chooseInDialog(0);
        restore(0);
        // The backup holds 2 shifts. After the deletion and the new shift there are 2 again, one
        // of them from the backup, so merging adds only the deleted one: 2 + 1 = 3.
        assertEquals(3, allShifts().size());
    }

    @Test
    public void aZipThatIsNotABackupLeavesTheDataAsItWas() throws Exception {
        String before = starts(allShifts());
        File broken = new File(Constant.getLocalFileDir(), "broken.zip");
        Files.write(broken.toPath(), "not a zip".getBytes());
        // Modified times of 1000 and 2000 fix the order of the two files in the restore list.
        broken.setLastModified(1000);
        File other = new File(Constant.getLocalFileDir(), "photos.zip");
        try (ZipOutputStream zip = new ZipOutputStream(new FileOutputStream(other))) {
            zip.putNextEntry(new ZipEntry("notes.txt"));
            zip.write("hello".getBytes());
        }
        other.setLastModified(2000);

        // the newest first: a zip without shifts, then one that can't be read
        for (int i = 0; i < 2; i++) {
            click(R.id.localRestore);
            chooseInDialog(i);
            // Option 1 replaces the data, the choice that would lose shifts if a bad file were
            // accepted.
            chooseInDialog(1);
            settle(() -> "Restore failed".equals(ShadowToast.getTextOfLatestToast()));
            assertEquals("Restore failed", ShadowToast.getTextOfLatestToast());
            assertEquals(before, starts(allShifts()));
            // Clearing the toast keeps the next round's wait from ending on this round's message.
            ShadowToast.reset();
        }
    }

    private RecyclerView driveList() {
        click(R.id.driveRestore);
        RecyclerView list = backups.findViewById(R.id.driveBackups);
        // The listing sets a new adapter when it arrives, so waiting for a different adapter
        // object waits for the Drive reply. Measure and layout then create the row views that
        // findViewHolderForAdapterPosition needs.
        Object old = list.getAdapter();
        settle(() -> list.getAdapter() != old);
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
        return list;
    }

    @Test
    public void driveBackupListRestoreAndDelete() {
        click(R.id.driveBackup);
        // not signed in yet: the sign-in screen is asked for, and its result is handed back
        ShadowActivity.IntentForResult signIn = shadowOf(backups).getNextStartedActivityForResult();
        assertEquals(Constant.REQUEST_CODE_SIGN_IN, signIn.requestCode);
        // The result returns an account name and the same scopes the sign-in request asked for.
        shadowOf(backups).receiveResult(signIn.intent, Activity.RESULT_OK, new Intent()
                .putExtra(AccountManager.KEY_ACCOUNT_NAME, "worker@example.com")
                .putStringArrayListExtra(GoogleSignIn.EXTRA_SCOPES, signIn.intent.getStringArrayListExtra(GoogleSignIn.EXTRA_SCOPES)));
        settle(() -> "Backup uploaded to Drive".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("Backup uploaded to Drive", ShadowToast.getTextOfLatestToast());

        RecyclerView list = driveList();
        assertEquals(1, list.getAdapter().getItemCount());
        TextView size = list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.txtSize);
        // Size is shown as whole kilobytes followed by KB, with no space.
        assertTrue(size.getText().toString(), size.getText().toString().matches("\\d+KB"));

        String before = starts(allShifts());
        // Deletes the second shift this time, then replaces the data from the Drive backup.
        new DemoDB(main, TestSupport.prefs()).deleteShifts(allShifts().get(1).getId());
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        restore(1);
        assertEquals(before, starts(allShifts()));

        // Deleting the only backup triggers a fresh listing, checked as a new adapter with no
        // rows.
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.imgDelete).performClick();
        Object old = list.getAdapter();
        settle(() -> list.getAdapter() != old);
        assertEquals(0, list.getAdapter().getItemCount());
    }

    @Test
    public void driveBackupWithTheServerDownFails() {
        // Gives the test a signed-in account with the Drive appdata scope before the server is
        // stopped.
        GoogleSignIn.getSignedInAccountFromIntent(new Intent().putExtra(AccountManager.KEY_ACCOUNT_NAME, "worker@example.com")
                .putStringArrayListExtra(GoogleSignIn.EXTRA_SCOPES, new ArrayList<>(java.util.List.of("https://www.googleapis.com/auth/drive.appdata"))));
        drive.stop();
        click(R.id.driveBackup);
        settle(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("Please check internet connection and please try again..", ShadowToast.getTextOfLatestToast());
        // After the failed upload, the account ends up signed out, and no success toast follows.
        settle(() -> GoogleSignIn.getLastSignedInAccount(backups) == null);
        assertNull(GoogleSignIn.getLastSignedInAccount(backups));
        assertNotEquals("Backup uploaded to Drive", ShadowToast.getTextOfLatestToast());
    }
}
