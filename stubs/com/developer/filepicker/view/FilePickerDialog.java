// Stand-in for the FilePicker library (not served by a registry): a dialog listing the files below
// the properties' root (folders open, files with an allowed extension are picked, one at a time).
package com.developer.filepicker.view;

import android.app.AlertDialog;
import android.content.Context;

import com.developer.filepicker.controller.DialogSelectionListener;
import com.developer.filepicker.model.DialogProperties;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

public class FilePickerDialog {

    private final Context mContext;
    private final DialogProperties mProperties;
    private CharSequence mTitle;
    private DialogSelectionListener mListener;

    public FilePickerDialog(Context context, DialogProperties properties) {
        mContext = context;
        mProperties = properties;
    }

    public void setTitle(CharSequence title) {
        mTitle = title;
    }

    public void setDialogSelectionListener(DialogSelectionListener listener) {
        mListener = listener;
    }

    public void show() {
        show(mProperties.offset.isDirectory() ? mProperties.offset : mProperties.root);
    }

    private void show(File dir) {
        List<File> entries = new ArrayList<>();
        File[] files = dir.listFiles();
        for (File f : files == null ? new File[0] : files) {
            if ((mProperties.show_hidden_files || !f.isHidden()) && (f.isDirectory() || allowed(f))) {
                entries.add(f);
            }
        }
        String[] names = new String[entries.size()];
        for (int i = 0; i < names.length; i++) {
            names[i] = entries.get(i).getName() + (entries.get(i).isDirectory() ? "/" : "");
        }
        // This stub reads neither selection_mode nor selection_type: a tap on a file picks it at
        // once, and a tap on a folder only opens it. The FilePicker library instead honours
        // MULTI_MODE and DIR_SELECT and confirms the choice with a Select button.
        new AlertDialog.Builder(mContext).setTitle(mTitle).setItems(names, (dialog, which) -> {
            File chosen = entries.get(which);
            if (chosen.isDirectory()) {
                show(chosen);
            } else if (mListener != null) {
                mListener.onSelectedFilePaths(new String[]{chosen.getAbsolutePath()});
            }
        }).setNegativeButton(android.R.string.cancel, null).show();
    }

    private boolean allowed(File f) {
        String name = f.getName().toLowerCase(Locale.ROOT);
        return mProperties.extensions == null
                || Arrays.asList(mProperties.extensions).contains(name.substring(name.lastIndexOf('.') + 1));
    }
}
