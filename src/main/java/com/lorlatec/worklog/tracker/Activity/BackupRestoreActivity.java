package com.lorlatec.worklog.tracker.Activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lorlatec.worklog.tracker.Adapter.RestoreAdapter;
import com.lorlatec.worklog.tracker.R;
import com.lorlatec.worklog.tracker.backupRestore.BackupRestore;
import com.lorlatec.worklog.tracker.backupRestore.BackupRestoreProgress;
import com.lorlatec.worklog.tracker.backupRestore.OnBackupRestore;
import com.lorlatec.worklog.tracker.backupRestore.OnRecyclerItemClick;
import com.lorlatec.worklog.tracker.backupRestore.RestoreRowModel;
import com.lorlatec.worklog.tracker.utils.Constant;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;

public class BackupRestoreActivity extends AppCompatActivity implements View.OnClickListener {

    Button localBackup, localRestore, driveBackup, driveRestore;
    RecyclerView driveBackups;
    BackupRestore backupRestore;
    BackupRestoreProgress progress;
    ArrayList<RestoreRowModel> driveBackupList = new ArrayList<>();
    boolean isListRequested;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_backup_restore);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        backupRestore = new BackupRestore(this);
        progress = new BackupRestoreProgress(this);

        localBackup = findViewById(R.id.localBackup);
        localRestore = findViewById(R.id.localRestore);
        driveBackup = findViewById(R.id.driveBackup);
        driveRestore = findViewById(R.id.driveRestore);
        driveBackups = findViewById(R.id.driveBackups);
        driveBackups.setLayoutManager(new LinearLayoutManager(this));
        localBackup.setOnClickListener(this);
        localRestore.setOnClickListener(this);
        driveBackup.setOnClickListener(this);
        driveRestore.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        if (view == localBackup) {
            backupRestore.backupRestore(progress, true, true, null, false, onDone("Backup saved in " + Constant.getLocalFileDir(), "Backup failed"));
        }

        if (view == localRestore) {
            final File[] backups = new File(Constant.getLocalFileDir()).listFiles((dir, name) -> name.endsWith(".zip"));
            if (backups == null || backups.length == 0) {
                Toast.makeText(this, "No local backup found", Toast.LENGTH_SHORT).show();
                return;
            }
            Arrays.sort(backups, Comparator.comparingLong(File::lastModified).reversed());
            String[] names = new String[backups.length];
            for (int i = 0; i < backups.length; i++) {
                names[i] = backups[i].getName();
            }
            new AlertDialog.Builder(this).setTitle("Choose a backup").setItems(names, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int which) {
                    restore(true, backups[which].getAbsolutePath());
                }
            }).show();
        }

        if (view == driveBackup) {
            isListRequested = false;
            backupRestore.backupRestore(progress, false, true, null, false, onDone("Backup uploaded to Drive", null));
        }

        if (view == driveRestore) {
            isListRequested = true;
            backupRestore.driveBackupList(progress, onDriveList);
        }
    }

    // merge or replace is asked before any restore
    private void restore(final boolean isLocal, final String path) {
        new AlertDialog.Builder(this).setTitle("Restore").setItems(new String[]{"Merge with current data", "Replace current data"},
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int which) {
                        backupRestore.backupRestore(progress, isLocal, false, path, which == 0, onDone("Data restored", "Restore failed"));
                    }
                }).show();
    }

    // a Drive upload that fails says so itself: its failure message is null
    private OnBackupRestore onDone(final String message, final String failure) {
        return new OnBackupRestore() {
            @Override
            public void onSuccess(boolean success) {
                if (success) {
                    Toast.makeText(BackupRestoreActivity.this, message, Toast.LENGTH_SHORT).show();
                } else if (failure != null) {
                    Toast.makeText(BackupRestoreActivity.this, failure, Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void getList(ArrayList<RestoreRowModel> list) {
            }
        };
    }

    OnBackupRestore onDriveList = new OnBackupRestore() {
        @Override
        public void onSuccess(boolean success) {
        }

        @Override
        public void getList(ArrayList<RestoreRowModel> list) {
            driveBackupList = list;
            driveBackups.setAdapter(new RestoreAdapter(driveBackupList, new OnRecyclerItemClick() {
                @Override
                public void onClick(int position, int clickType) {
                    if (clickType == Constant.CLICK_TYPE_ROW) {
                        restore(false, driveBackupList.get(position).getId());
                    } else if (clickType == Constant.CLICK_TYPE_DELETE) {
                        backupRestore.deleteFromDrive(progress, driveBackupList.get(position).getId(), new OnBackupRestore() {
                            @Override
                            public void onSuccess(boolean success) {
                                backupRestore.driveBackupList(progress, onDriveList);
                            }

                            @Override
                            public void getList(ArrayList<RestoreRowModel> list) {
                            }
                        });
                    }
                }
            }));
        }
    };

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == Constant.REQUEST_CODE_SIGN_IN && resultCode == RESULT_OK) {
            backupRestore.handleSignInResult(data, !isListRequested, isListRequested, null, progress,
                    isListRequested ? onDriveList : onDone("Backup uploaded to Drive", null));
        }
    }

    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return super.onSupportNavigateUp();
    }
}
