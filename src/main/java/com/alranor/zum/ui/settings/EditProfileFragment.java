/*
 * Lets a user edit first name, last name, email, mobile number and profile photo, then sends them
 * to a UserProfileViewModel. When the updated user comes back, it closes the host activity with
 * RESULT_OK. onCreate injects the dependencies, and onCreateView binds views, wires the view model
 * observers and fills the form from the session store's user. The save listener validates the
 * form, shows the inherited progress dialog and calls updateProfile, and either the user observer
 * or the error observer dismisses that dialog. An image picked through the inherited picker stays
 * in selectedImageUri until the next save.
 */
package com.alranor.zum.ui.settings;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Size;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.textfield.TextInputLayout;
import com.alranor.core.image.model.ImageType;
import com.alranor.core.image.util.ImageLoader;
import com.alranor.core.maintenance.MaintenanceMessage;
import com.alranor.ui_components.ZumEditText;
import com.alranor.zum.R;
import com.alranor.zum.aplication.ZumApplication;
import com.alranor.zum.data.model.person.UserModel;
import com.alranor.zum.presentation.user.UserProfileData;
import com.alranor.zum.util.ErrorPromptDisplayer;
import com.alranor.zum.util.PhoneFormatter;
import de.hdodenhof.circleimageview.CircleImageView;
import com.alranor.zum.view.ZumClickListener;
import com.alranor.zum.view.edittext.MaskedEditText;

public class EditProfileFragment extends basefragments.BaseEditFragment {

    @BindView(R.id.enter_phone_edit_text)
    protected MaskedEditText mobileNumberEditText;

    @BindView(R.id.enter_phone_edit_text_layout)
    protected TextInputLayout mobileNumberInputLayout;

    @BindView(R.id.profile_image_view)
    protected CircleImageView profileImageView;

    @BindView(R.id.edit_img_view)
    protected AppCompatImageView editImageView;

    @BindView(R.id.first_name)
    protected ZumEditText firstNameEditText;

    @BindView(R.id.last_name)
    protected ZumEditText lastNameEditText;

    @BindView(R.id.enter_email_edit_text)
    protected ZumEditText emailEditText;

    @BindView(R.id.save_profile_button)
    protected AppCompatButton saveProfileButton;

    /**
     * Injected in onCreate and used in onCreateView to obtain the view model.
     */
    protected com.alranor.zum.presentation.user.UserViewModelFactory viewModelFactory;
    protected com.alranor.zum.presentation.user.UserProfileViewModel viewModel;
    protected app.session.SessionManager2 sessionStore;
    protected ImageLoader imageLoader;
    /**
     * Stays null until onImageSelected runs, so a save without a new photo passes null to
     * UserProfileData.
     */
    private Uri selectedImageUri = null;

    /**
     * Needs the fragment to be attached, because it reads getActivity() and finishes that activity
     * with an empty result intent that the caller receives as RESULT_OK.
     */
    private void setResultAndFinish() {
        Intent resultIntent = new Intent();

        Activity activity = this.getActivity();
        this.getActivity();
        activity.setResult(Activity.RESULT_OK, resultIntent);
        this.getActivity().finish();
    }

    public static EditProfileFragment newInstance() {
        return new EditProfileFragment();
    }

    /**
     * Reads the inherited appType. KID makes the whole form read-only and hides the photo edit
     * icon and the save button. PARENT locks only the mobile number, and any other value leaves
     * the form editable.
     */
    private void applyKidRestrictions() {
        switch (appType) {
            case KID:
                // Disabling all fields for kids
                firstNameEditText.setEnabled(false);
                lastNameEditText.setEnabled(false);
                mobileNumberEditText.setEnabled(false);
                emailEditText.setEnabled(false);

                // Hiding edit buttons
                editImageView.setVisibility(View.GONE);
                saveProfileButton.setVisibility(View.GONE);
                break;
            case PARENT:
                mobileNumberEditText.setEnabled(false);
                break;
        }
    }

    /**
     * Restrictions are applied even when userModel is null. The watcher is attached after the
     * fields are filled, so the prefill does not enable the save button. One watcher instance
     * serves all four fields.
     */
    private void populateFields(UserModel userModel) {
        applyKidRestrictions();
        if (userModel != null) {
            firstNameEditText.getEditText().setText(userModel.getFirstName());
            lastNameEditText.getEditText().setText(userModel.getLastName());
            emailEditText.getEditText().setText(userModel.getEmail());
            mobileNumberEditText.setText(userModel.getMobileNumberWithoutCode());
        }
        SaveButtonEnablingWatcher watcher = new SaveButtonEnablingWatcher();
        firstNameEditText.getEditText().addTextChangedListener(watcher);
        lastNameEditText.getEditText().addTextChangedListener(watcher);
        emailEditText.getEditText().addTextChangedListener(watcher);
        mobileNumberEditText.addTextChangedListener(watcher);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before onCreateView, which uses viewModelFactory, sessionStore and imageLoader.
        ZumApplication.getAppComponent().inject(this);

        setHasOptionsMenu(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_profile_edit, container, false);

        // Fills the @BindView fields, and every view access below depends on it.
        ButterKnife.bind(this, v);

        // The view model is scoped to this fragment, so the same instance comes back if the view
        // is recreated while the fragment lives.
        viewModel = ViewModelProviders.of(this, viewModelFactory).get(com.alranor.zum.presentation.user.UserProfileViewModel.class);

        // The observers follow the view lifecycle, so they stop receiving once the view is
        // destroyed. Any emitted user, whatever its content, counts as a successful save.
        viewModel.userLiveData.observe(getViewLifecycleOwner(), new Observer<UserModel>() {
            @Override
            public void onChanged(UserModel userModel) {
                handleProfileUpdated(userModel);
            }

            void handleProfileUpdated(UserModel userModel) {
                progressDialog.dismiss();
                finishActivityFromFragment(EditProfileFragment.this);
            }
        });

        viewModel.errorLiveData.observe(getViewLifecycleOwner(), new Observer<MaintenanceMessage>() {
            @Override
            public void onChanged(MaintenanceMessage maintenanceMessage) {
                handleProfileError(maintenanceMessage);
            }

            // The spinner is dismissed in every case. The "invalid-user-profile" prompt shows only
            // when getActivity() is non-null.
            void handleProfileError(MaintenanceMessage maintenanceMessage) {
                progressDialog.dismiss();
                if (getActivity() != null) {
                    ErrorPromptDisplayer errorPromptDisplayer = new ErrorPromptDisplayer();
                    errorPromptDisplayer.showErrorPrompt("invalid-user-profile", getActivity());
                }
            }
        });

        // Makes the window resize, rather than pan, when the soft keyboard opens.
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

        UserModel userModel = sessionStore.getUser();

        editImageView.setOnClickListener(new ZumClickListener() {
            @Override
            public void onClick() {
                openImagePicker();
            }
        });

        // Loads the current photo at 120 x 120, and is skipped when the session has no user.
        if (userModel != null) {
            imageLoader.loadImage(ImageType.CUSTOMER, userModel.getImagePath(), profileImageView, new Size(120, 120), 2131230852);
        }

        populateFields(userModel);
        saveProfileButton.setOnClickListener(new SaveProfileClickListener());

        return v;
    }

    static void finishActivityFromFragment(EditProfileFragment fragment) {
        fragment.setResultAndFinish();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Tied to fragment destruction rather than view destruction, which matches the
        // fragment-scoped view model.
        viewModel.disposeAll();
    }

    @Override
    public String getScreenName() {
        return "EditProfileFragment";
    }

    @Override
    public void onImageSelected(Uri uri) {
        selectedImageUri = uri;
        displayImage(profileImageView, uri);
        saveProfileButton.setEnabled(true);
    }

    /**
     * These fields are overwritten on each valid click and only feed the UserProfileData built in
     * that click.
     */
    class SaveProfileClickListener extends ZumClickListener {
        private String firstName;
        private String lastName;
        private String email;
        private String mobileNumber;

        /**
         * All three checks run before the return, so every invalid field shows its error in one
         * pass and valid fields have their errors cleared. Email is not checked. Example: first
         * name "Ana", an empty last name and unmasked phone "55512" put errors on the last name
         * and the phone, and the method returns false. A name made only of spaces passes, since
         * only length is tested.
         */
        private boolean validateInputs() {
            boolean isFirstNameValid = firstNameEditText.getEditText().getText().length() > 0;
            boolean isLastNameValid = lastNameEditText.getEditText().getText().length() > 0;

            firstNameEditText.getTextInputLayout().setErrorEnabled(!isFirstNameValid);
            firstNameEditText.getTextInputLayout().setError(isFirstNameValid ? null : getString(com.alranor.ui_components.R.string.lb_location_no_values_error));

            lastNameEditText.getTextInputLayout().setErrorEnabled(!isLastNameValid);
            lastNameEditText.getTextInputLayout().setError(isLastNameValid ? null : getString(com.alranor.ui_components.R.string.lb_location_no_values_error));

            String unMaskedText = mobileNumberEditText.getUnMaskedText();
            // The unmasked text must be exactly 10 characters, so 9 or 11 both fail.
            boolean isMobileNumberValid = unMaskedText != null && unMaskedText.length() == 10;

            mobileNumberInputLayout.setErrorEnabled(!isMobileNumberValid);
            mobileNumberInputLayout.setError(isMobileNumberValid ? null : getString(com.alranor.ui_components.R.string.lb_enter_valid_phone));

            return isFirstNameValid && isLastNameValid && isMobileNumberValid;
        }

        @Override
        public void onClick() {
            if (validateInputs()) {
                firstName = firstNameEditText.getEditText().getText().toString();
                lastName = lastNameEditText.getEditText().getText().toString();
                // Taken from the masked text and stripped with PhoneFormatter, rather than read
                // through getUnMaskedText.
                mobileNumber = mobileNumberEditText.getText().toString();
                mobileNumber = PhoneFormatter.removePhoneSymbols(mobileNumber);
                email = emailEditText.getEditText().getText().toString();

                // Dismissed by either the user observer or the error observer set up in
                // onCreateView.
                progressDialog.show();

                // Argument order is first name, last name, email, mobile, image. The image is null
                // when none was picked.
                UserProfileData userProfileData = new UserProfileData(firstName, lastName, email, mobileNumber, selectedImageUri);

                viewModel.updateProfile(userProfileData);
            }
        }
    }

    /**
     * Any text change in any of the four fields enables the save button. Nothing here disables it
     * again, even when the text returns to its original value.
     */
    private class SaveButtonEnablingWatcher implements TextWatcher {

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            saveProfileButton.setEnabled(true);
        }
    }
}
