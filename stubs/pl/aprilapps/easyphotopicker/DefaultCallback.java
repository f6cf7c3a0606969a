// Stand-in for the EasyImage library (not served by a registry): callback for
// EasyImage.handleActivityResult; subclasses implement onImagesPicked and may override the rest.
package pl.aprilapps.easyphotopicker;

import java.io.File;
import java.util.List;

public abstract class DefaultCallback implements EasyImage.Callbacks {

    @Override
    public abstract void onImagesPicked(List<File> imageFiles, EasyImage.ImageSource source, int type);

    @Override
    public void onImagePickerError(Exception e, EasyImage.ImageSource source, int type) {
    }

    @Override
    public void onCanceled(EasyImage.ImageSource source, int type) {
    }
}
