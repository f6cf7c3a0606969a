// Stand-in for the FilePicker library (not served by a registry): what the picker shows and allows.
package com.developer.filepicker.model;

import java.io.File;

public class DialogProperties {
    public int selection_mode = DialogConfigs.SINGLE_MODE;
    public int selection_type = DialogConfigs.FILE_SELECT;
    public File root = new File("/");
    public File error_dir = new File("/");
    public File offset = new File("/");
    /** Allowed file name extensions without the dot; null allows every file. */
    public String[] extensions;
    public boolean show_hidden_files;
}
