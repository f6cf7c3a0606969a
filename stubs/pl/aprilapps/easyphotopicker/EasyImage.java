// Stand-in for the EasyImage library (not served by a registry): opens a chooser offering the
// camera (MediaStore.ACTION_IMAGE_CAPTURE into a file of the app) and the gallery or documents
// (image/*), and turns the activity result into image files for a DefaultCallback.
package pl.aprilapps.easyphotopicker;

import android.app.Activity;
import android.content.ClipData;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.webkit.MimeTypeMap;

import androidx.core.content.FileProvider;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

public final class EasyImage {

    public enum ImageSource {
        GALLERY, DOCUMENTS, CAMERA_IMAGE
    }

    /** Told the outcome of handleActivityResult; DefaultCallback implements the optional ones. */
    public interface Callbacks {
        void onImagePickerError(Exception e, ImageSource source, int type);

        void onImagesPicked(List<File> imageFiles, ImageSource source, int type);

        void onCanceled(ImageSource source, int type);
    }

    /** Request code of the chooser; below 0x10000 as FragmentActivity requires. */
    public static final int REQ_SOURCE_CHOOSER = 0x1E01;

    private static final String PREFS = "pl.aprilapps.easyphotopicker";
    private static final String KEY_FOLDER = "folder_name";
    private static final String KEY_MULTIPLE = "allow_multiple";
    private static final String KEY_TYPE = "type";
    private static final String KEY_SOURCE = "source";
    private static final String KEY_CAMERA_FILE = "camera_file";
    private static final String KEY_CAMERA_URI = "camera_uri";

    private EasyImage() {
    }

    /** Settings kept in the app's preferences, so each configuration(context) call sees them. */
    public static final class Configuration {
        private final SharedPreferences prefs;

        Configuration(Context context) {
            prefs = prefs(context);
        }

        public Configuration setImagesFolderName(String folderName) {
            prefs.edit().putString(KEY_FOLDER, folderName).apply();
            return this;
        }

        public Configuration setAllowMultiplePickInGallery(boolean allowMultiple) {
            prefs.edit().putBoolean(KEY_MULTIPLE, allowMultiple).apply();
            return this;
        }
    }

    public static Configuration configuration(Context context) {
        return new Configuration(context);
    }

    public static void openChooserWithGallery(Activity activity, String chooserTitle, int type) {
        Intent gallery = new Intent(Intent.ACTION_GET_CONTENT).setType("image/*")
                .addCategory(Intent.CATEGORY_OPENABLE);
        if (prefs(activity).getBoolean(KEY_MULTIPLE, false)) {
            gallery.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true);
        }
        openChooser(activity, chooserTitle, type, gallery, ImageSource.GALLERY);
    }

    public static void openChooserWithDocuments(Activity activity, String chooserTitle, int type) {
        Intent documents = new Intent(Intent.ACTION_OPEN_DOCUMENT).setType("image/*")
                .addCategory(Intent.CATEGORY_OPENABLE);
        openChooser(activity, chooserTitle, type, documents, ImageSource.DOCUMENTS);
    }

    private static void openChooser(Activity activity, String title, int type, Intent picker,
                                    ImageSource source) {
        SharedPreferences.Editor editor = prefs(activity).edit()
                .putInt(KEY_TYPE, type).putString(KEY_SOURCE, source.name()).remove(KEY_CAMERA_FILE)
                .remove(KEY_CAMERA_URI);
        Intent camera = null;
        try {
            File file = newFile(cameraDir(activity), ".jpg");
            Uri output = uriFor(activity, file);
            camera = new Intent(MediaStore.ACTION_IMAGE_CAPTURE)
                    .putExtra(MediaStore.EXTRA_OUTPUT, output)
                    .addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION
                            | Intent.FLAG_GRANT_READ_URI_PERMISSION);
            editor.putString(KEY_CAMERA_FILE, file.getAbsolutePath())
                    .putString(KEY_CAMERA_URI, output.toString());
        } catch (IOException e) {
            // no file for the camera: offer the picker alone
        }
        editor.commit();
        Intent chooser = Intent.createChooser(picker, title);
        if (camera != null) {
            chooser.putExtra(Intent.EXTRA_INITIAL_INTENTS, new Intent[]{camera});
        }
        try {
            activity.startActivityForResult(chooser, REQ_SOURCE_CHOOSER);
        } catch (RuntimeException e) {
            // a file:// camera output is refused on newer systems: offer the picker alone
            if (camera == null) {
                throw e;
            }
            activity.startActivityForResult(Intent.createChooser(picker, title), REQ_SOURCE_CHOOSER);
        }
    }

    /**
     * Handles the result of this library's chooser (other request codes are ignored): RESULT_OK
     * gives the camera's file or copies of the picked images, anything else onCanceled.
     */
    public static void handleActivityResult(int requestCode, int resultCode, Intent data,
                                            Activity activity, Callbacks callbacks) {
        if (requestCode != REQ_SOURCE_CHOOSER) {
            return;
        }
        SharedPreferences prefs = prefs(activity);
        int type = prefs.getInt(KEY_TYPE, 0);
        String cameraPath = prefs.getString(KEY_CAMERA_FILE, null);
        File cameraFile = cameraPath == null ? null : new File(cameraPath);
        String cameraUri = prefs.getString(KEY_CAMERA_URI, null);
        List<Uri> picked = pickedUris(data, cameraUri == null ? null : Uri.parse(cameraUri));
        ImageSource source = !picked.isEmpty() || cameraFile == null
                ? ImageSource.valueOf(prefs.getString(KEY_SOURCE, ImageSource.GALLERY.name()))
                : ImageSource.CAMERA_IMAGE;
        if (resultCode != Activity.RESULT_OK) {
            deleteIfEmpty(cameraFile);
            callbacks.onCanceled(source, type);
            return;
        }
        try {
            List<File> files = new ArrayList<>();
            if (source == ImageSource.CAMERA_IMAGE) {
                files.add(cameraResult(cameraFile, data));
            } else {
                deleteIfEmpty(cameraFile);
                for (Uri uri : picked) {
                    files.add(copy(activity, uri));
                }
                if (files.isEmpty()) {
                    throw new IOException("No image was picked");
                }
            }
            callbacks.onImagesPicked(files, source, type);
        } catch (Exception e) {
            callbacks.onImagePickerError(e, source, type);
        }
    }

    private static List<Uri> pickedUris(Intent data, Uri cameraUri) {
        List<Uri> uris = new ArrayList<>();
        if (data == null) {
            return uris;
        }
        ClipData clip = data.getClipData();
        if (clip != null) {
            for (int i = 0; i < clip.getItemCount(); i++) {
                if (clip.getItemAt(i).getUri() != null) {
                    uris.add(clip.getItemAt(i).getUri());
                }
            }
        }
        if (uris.isEmpty() && data.getData() != null) {
            uris.add(data.getData());
        }
        if (uris.size() == 1 && uris.get(0).equals(cameraUri)) {
            uris.clear();
        }
        return uris;
    }

    private static File cameraResult(File file, Intent data) throws IOException {
        if (file.length() == 0 && data != null && data.getExtras() != null
                && data.getExtras().get("data") instanceof Bitmap) {
            try (OutputStream out = new FileOutputStream(file)) {
                ((Bitmap) data.getExtras().get("data")).compress(Bitmap.CompressFormat.JPEG, 90, out);
            }
        }
        if (!file.isFile() || file.length() == 0) {
            throw new IOException("The camera wrote no image to " + file);
        }
        return file;
    }

    private static File copy(Context context, Uri uri) throws IOException {
        ContentResolver resolver = context.getContentResolver();
        String extension = MimeTypeMap.getSingleton().getExtensionFromMimeType(resolver.getType(uri));
        File file = newFile(new File(context.getCacheDir(), "EasyImage"),
                "." + (extension == null ? "jpg" : extension));
        try (InputStream in = resolver.openInputStream(uri);
             OutputStream out = new FileOutputStream(file)) {
            if (in == null) {
                throw new IOException("Cannot read " + uri);
            }
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) != -1; ) {
                out.write(buffer, 0, n);
            }
        }
        return file;
    }

    private static File cameraDir(Context context) {
        File base = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        if (base == null) {
            base = context.getCacheDir();
        }
        String folder = prefs(context).getString(KEY_FOLDER, "EasyImage");
        return new File(base, folder == null || folder.isEmpty() ? "EasyImage" : folder);
    }

    private static File newFile(File dir, String suffix) throws IOException {
        if (!dir.isDirectory() && !dir.mkdirs()) {
            throw new IOException("Cannot create " + dir);
        }
        return File.createTempFile("ei_" + System.currentTimeMillis() + "_", suffix, dir);
    }

    private static Uri uriFor(Context context, File file) {
        try {
            return FileProvider.getUriForFile(context,
                    context.getPackageName() + ".easyphotopicker.fileprovider", file);
        } catch (RuntimeException e) {
            // no FileProvider declared for this library
            return Uri.fromFile(file);
        }
    }

    private static void deleteIfEmpty(File file) {
        if (file != null && file.isFile() && file.length() == 0) {
            file.delete();
        }
    }

    private static SharedPreferences prefs(Context context) {
        Context app = context.getApplicationContext();
        return (app != null ? app : context).getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }
}
