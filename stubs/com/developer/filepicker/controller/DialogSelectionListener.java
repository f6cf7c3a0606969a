// Stand-in for the FilePicker library (not served by a registry): receives the chosen paths.
package com.developer.filepicker.controller;

public interface DialogSelectionListener {
    void onSelectedFilePaths(String[] files);
}
