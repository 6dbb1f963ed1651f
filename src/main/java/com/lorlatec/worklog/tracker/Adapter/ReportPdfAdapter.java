/*
 * Lists saved report files in a RecyclerView, showing each file's name, modification time and
 * size. Tapping a row opens the file in another app, and the options icon opens a popup menu to
 * share, open or delete it. Open, share and delete all locate the file by the model's content Uri
 * on Android 10 and above, and by its file path below that. Deleting removes the entry from the
 * shared list, notifies the adapter and then reports the position to the RecyclerItemClick
 * callback.
 */
package com.lorlatec.worklog.tracker.Adapter;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.preference.PreferenceManager;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupMenu;
import android.widget.TextView;
import android.widget.Toast;

import androidx.cardview.widget.CardView;
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.lorlatec.worklog.tracker.R;
import com.lorlatec.worklog.tracker.utils.AppPref;
import com.lorlatec.worklog.tracker.utils.Constant;
import com.lorlatec.worklog.tracker.utils.FileModel;
import com.lorlatec.worklog.tracker.utils.RecyclerItemClick;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;

public class ReportPdfAdapter extends RecyclerView.Adapter {

    private Context context;
    private ArrayList<FileModel> list;
    /**
     * Called with the position of a deleted report, after that entry has already been removed from
     * the list.
     */
    private RecyclerItemClick itemClick;

    public ReportPdfAdapter(Context context, ArrayList<FileModel> list, RecyclerItemClick itemClick) {
        this.context = context;
        this.list = list;
        this.itemClick = itemClick;
    }



    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.report_pdf_item, parent, false);
        return new RowHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof RowHolder) {
            RowHolder rowHolder = (RowHolder) holder;
            rowHolder.txtName.setText(list.get(position).getFileName());
            // The date pattern is the user's chosen date format with a 12-hour time and AM/PM
            // marker appended. It is rebuilt on every bind from the default shared preferences.
            rowHolder.txtDate.setText(Constant.getFormattedDate(list.get(position).getLastModifiedDate(),new SimpleDateFormat(AppPref.getDateDisplayFormat(PreferenceManager.getDefaultSharedPreferences(context)) + " hh:mm a")));

            rowHolder.txtSize.setText(Constant.getFileSize(list.get(position).getSize()));

        }



    }


    @Override
    public int getItemCount() {
        return list.size();
    }


    /**
     * Row holder that acts as the click listener for both the whole row and the options icon.
     */
    private class RowHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        TextView txtName;
        TextView txtDate;
        ImageView imgOptions;
        TextView txtSize;

        public RowHolder(View itemView) {
            super(itemView);
            txtName = itemView.findViewById(R.id.txtName);
            txtDate = itemView.findViewById(R.id.txtDate);
            txtSize = itemView.findViewById(R.id.txtSize);
            imgOptions = itemView.findViewById(R.id.imgOptions);
            itemView.setOnClickListener(this);
            imgOptions.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {

            // A click on the options icon opens the menu; any other click on the row opens the
            // file directly.
            if (view.getId() == R.id.imgOptions) {
                // getAdapterPosition is read at click time, so the index matches the list after
                // earlier removals.
                showMenu(imgOptions, getAdapterPosition());
            } else {
                openFile(getAdapterPosition());
            }

        }

    }




    /**
     * Builds the per-row popup menu. The position is captured when the menu opens and is used by
     * every action chosen from it.
     */
    private void showMenu(ImageView imageView, final int position) {
        PopupMenu popup = new PopupMenu(context, imageView);
        popup.inflate(R.menu.report_options_menu);
        popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
            public boolean onMenuItemClick(MenuItem item) {
                switch (item.getItemId()) {
                    case R.id.menuShare:
                        shareFile(position);
                        return true;
                    case R.id.menuOpen:
                        openFile(position);
                        return true;
                    case R.id.menuDelete:
                        // Delete asks for confirmation in a custom dialog; nothing is removed
                        // unless the confirm card is tapped.
                        final Dialog dialog = new Dialog(context);
                        View dialogView = View.inflate(context, R.layout.dialog_delete, null);
                        dialog.setContentView(dialogView);
                        if (dialog.getWindow() != null) {
                            // The dialog is full width and content height, and the transparent
                            // window background lets the layout's own shape show.
                            dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                            dialog.getWindow().setBackgroundDrawableResource(
                                    android.R.color.transparent
                            );
                        }
                        dialog.show();
                        dialog.setCanceledOnTouchOutside(true);

                        CardView imgDone = dialogView.findViewById(R.id.imgDone);
                        ImageView imgCancel = dialogView.findViewById(R.id.imgCancel);
                        TextView txtTitle = dialogView.findViewById(R.id.txtTitle);
                        txtTitle.setText("Are you sure want to delete report?");

                        imgDone.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // deleteFile removes the list entry and notifies the adapter
                                // before the callback runs, so the receiver sees the list without
                                // the deleted report.
                                deleteFile(position);
                                itemClick.onClick(position);
                                dialog.dismiss();
                            }
                        });
                        imgCancel.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                               dialog.dismiss();
                            }
                        });
                        return true;
                    default:
                        return false;
                }
            }
        });
        popup.show();
    }



    /**
     * Opens the file through a chooser with an Excel MIME type. FLAG_GRANT_READ_URI_PERMISSION
     * lets the chosen app read the Uri, and FLAG_ACTIVITY_NO_HISTORY keeps the viewer out of the
     * back stack.
     */
    private void openFile(int position) {

        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);

        // On Android 10 and above the stored content Uri is used. Older versions build a content
        // Uri from the file path through FileProvider, whose authority string must match the
        // provider declared in the manifest.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            intent.setDataAndType(list.get(position).getUri(), "application/vnd.ms-excel");
        }else
        {
            Uri UriPath = FileProvider.getUriForFile(context, "com.lorlatec.worklog.tracker.provider", new File(list.get(position).getFilePath()));
            intent.setDataAndType(UriPath, "application/vnd.ms-excel");
        }

        Intent shareFile = Intent.createChooser(intent, "Open File");

        try {
            context.startActivity(shareFile);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(context, "No app available to read Excel File", Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Sends the file as EXTRA_STREAM with a wildcard type, so the chooser offers any app that
     * accepts a send, with read access granted on the Uri.
     */
    private void shareFile(int position) {

        Intent intentShareFile = new Intent(Intent.ACTION_SEND);
        intentShareFile.setType("*/*");
        intentShareFile.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            intentShareFile.putExtra(Intent.EXTRA_STREAM, list.get(position).getUri());
        }else
        {
            Uri UriPath = FileProvider.getUriForFile(context, "com.lorlatec.worklog.tracker.provider", new File(list.get(position).getFilePath()));
            intentShareFile.putExtra(Intent.EXTRA_STREAM, UriPath);
        }
        try {
            context.startActivity(Intent.createChooser(intentShareFile, "Share File "));
        } catch (ActivityNotFoundException e) {
            Toast.makeText(context, "No app to read PDF File", Toast.LENGTH_LONG).show();

        }
    }

    /**
     * On Android 10 and above the row is removed whatever the resolver reports. Below that, it is
     * removed only when the file exists and File.delete succeeds; a missing file leaves the list
     * untouched and shows no message.
     */
    private void deleteFile(int position) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            ContentResolver resolver = context.getContentResolver();
            // Deletes through the ContentResolver, limiting the match to rows whose display name
            // equals the model's file name.
            resolver.delete(list.get(position).getUri(), MediaStore.MediaColumns.DISPLAY_NAME + "=?", new String[] {list.get(position).getFileName()});
            list.remove(position);
            notifyItemRemoved(position);

            Toast.makeText(context, "File deleted.", Toast.LENGTH_SHORT).show();
        }else
        {
            File file = new File(list.get(position).getFilePath());
            if (file.exists()) {
                boolean deleted = file.delete();
                if (deleted) {
                    list.remove(position);
                    notifyItemRemoved(position);
                    Toast.makeText(context, "File deleted.", Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(context, "File can't be deleted.", Toast.LENGTH_SHORT).show();

                }

            }
        }

    }



}
