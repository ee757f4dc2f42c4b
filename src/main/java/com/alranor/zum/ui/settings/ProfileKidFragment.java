/*
 * Shows a kid's profile read-only: name, class grade, phone number, special seat and photo, all
 * from the session store's current user. Dependencies are injected in onCreate and views are bound
 * in onCreateView. onViewCreated then loads the user and fills the views, so the views are always
 * filled after binding.
 */
package com.alranor.zum.ui.settings;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alranor.core.image.model.ImageType;
import com.alranor.core.image.util.ImageLoader;
import com.alranor.zum.R;
import com.alranor.zum.aplication.ZumApplication;
import com.alranor.zum.data.model.person.RiderModel;
import com.alranor.zum.data.model.person.UserModel;
import com.alranor.zum.util.PhoneFormatter;
import de.hdodenhof.circleimageview.CircleImageView;
import com.alranor.zum.view.CustomTextInput;

public class ProfileKidFragment extends basefragments.BaseFragment {

    @BindView(R.id.text_view_name)
    protected AppCompatTextView nameTextView;

    @BindView(R.id.image_view)
    protected CircleImageView imageView;

    @BindView(R.id.first_name_text_view)
    protected CustomTextInput firstNameTextView;

    @BindView(R.id.last_name_text_view)
    protected CustomTextInput lastNameTextView;

    @BindView(R.id.class_grade_text_view)
    protected CustomTextInput classGradeTextView;

    @BindView(R.id.special_seat_text_view)
    protected CustomTextInput specialSeatTextView;

    @BindView(R.id.phone_number_text_view)
    protected CustomTextInput phoneTextView;

    protected app.session.SessionManager2 sessionStore;
    protected ImageLoader imageLoader;

    /**
     * Set in onViewCreated, and populateViews needs it to be non-null.
     */
    private UserModel user;

    /**
     * A class grade or phone that is null or empty shows the not-specified text. First and last
     * names are shown as returned, and the full name joins them with one space, so a null part
     * appears as the text "null". The seat shows the booster label only when specialSeat matches
     * BOOSTER's name, ignoring case. Any other value, or null, shows not-applicable.
     */
    private void populateViews() {
        final String unspecifiedText = getString(com.alranor.ui_components.R.string.lb_not_specified);

        String firstName = user.getFirstName();
        String lastName = user.getLastName();
        String fullName;
        String phone = user.getMobileNumber();
        String classGrade = user.getClassGrade();
        String specialSeat = user.getSpecialSeat();

        fullName = firstName + " " + lastName;

        nameTextView.setText(fullName);
        firstNameTextView.setMainText(firstName);
        lastNameTextView.setMainText(lastName);
        classGradeTextView.setMainText((classGrade == null || classGrade.isEmpty()) ? unspecifiedText : classGrade);
        // A non-empty number is formatted with PhoneFormatter.createPhoneMask before display.
        phoneTextView.setMainText((phone == null || phone.isEmpty()) ? unspecifiedText : PhoneFormatter.createPhoneMask(phone).toString());
        if (specialSeat != null && specialSeat.equalsIgnoreCase(RiderModel.Seat.BOOSTER.getName())) {
            specialSeatTextView.setMainText(getString(com.alranor.ui_components.R.string.lb_booster));
        } else {
            specialSeatTextView.setMainText(getString(com.alranor.ui_components.R.string.lb_not_applicable));
        }

        // Passes no target size, unlike EditProfileFragment's 120 x 120, and gives ic_profile as
        // the drawable argument.
        imageLoader.loadImage(ImageType.RIDER, user.getImagePath(), imageView, null, com.alranor.ui_components.R.drawable.ic_profile);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ZumApplication.getAppComponent().inject(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_kid_profile, container, false);
        ButterKnife.bind(this, v);
        return v;
    }

    @Override
    public String getScreenName() {
        return "ProfileKidFragment";
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Read again each time the view is created, so a recreated view shows the session's
        // current user.
        user = sessionStore.getUser();
        populateViews();
    }
}
