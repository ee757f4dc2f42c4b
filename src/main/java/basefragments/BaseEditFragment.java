package basefragments;

import android.net.Uri;
import android.os.Bundle;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import com.alranor.core.image.util.ImagePicker;

import kotlin.Unit;

/**
 * A form screen that may pick one image from the gallery: the picked image goes to
 * onImageSelected; progressDialog covers a save.
 */
public abstract class BaseEditFragment extends BaseFragment {

    /** Shows and hides this fragment's progress dialog. */
    public class ProgressDialog {
        public void show() {
            dialogHelper.show();
        }

        public void dismiss() {
            dialogHelper.hideDialog();
        }
    }

    protected final ProgressDialog progressDialog = new ProgressDialog();
    private ImagePicker imagePicker;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered before STARTED, as the picker's result launchers require.
        imagePicker = new ImagePicker((AppCompatActivity) requireActivity(), true, this);
    }

    protected void openImagePicker() {
        imagePicker.pickImages(false, result -> {
            if (!result.getUris().isEmpty()) {
                onImageSelected(result.getUris().get(0));
            }
            return Unit.INSTANCE;
        });
    }

    protected void displayImage(ImageView imageView, Uri uri) {
        imageView.setImageURI(uri);
    }

    /** Called with the picked image. */
    public void onImageSelected(Uri uri) {
    }
}
