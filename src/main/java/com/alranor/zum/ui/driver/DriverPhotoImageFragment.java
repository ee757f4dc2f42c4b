/*
 * Displays one page of the driver screen's photo pager. newInstance stores the URL in the
 * arguments, and onCreate injects the ImageLoader and reads the URL back. onCreateView inflates a
 * single ImageView and either starts a load through the loader or, for a null or empty URL, shows
 * fixed placeholder drawables. The framework runs onCreate before onCreateView, which this relies
 * on because both the loader and imageUrl are set there.
 */
package com.alranor.zum.ui.driver;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;

import com.alranor.core.image.model.ImageType;
import com.alranor.core.image.util.ImageLoader;
import com.alranor.zum.R;
import com.alranor.zum.aplication.ZumApplication;

import javax.inject.Inject;

import app.logging.ScreenNameProvider;

/**
 * Fragment holding only the ImageView for screen {@link DriverDetailActivity}
 * who's ImageURL is siplied in arguments.
 */
public class DriverPhotoImageFragment extends Fragment implements ScreenNameProvider {

    @Inject
    protected ImageLoader imageLoader;

    protected String imageUrl;

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @return A new instance of fragment DriverPhotoImageFragment.
     */
    static DriverPhotoImageFragment newInstance(String imageLink) {

        // The URL goes into the arguments so that a recreated fragment, built through the default
        // constructor, still finds it under "image_links".
        DriverPhotoImageFragment fragment = new DriverPhotoImageFragment();
        Bundle args = new Bundle();
        args.putString("image_links", imageLink);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ZumApplication.getAppComponent().inject(this);
        // Expects to be created through newInstance, which is what sets the arguments read here.
        imageUrl = getArguments().getString("image_links");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.row_item_driver_photo_image, null);
        ImageView imageView = (ImageView) view.findViewById(R.id.driver_image);

        // A null or empty URL, such as a driver without an image path, skips the loader and shows
        // a dummy background behind the dark placeholder.
        if (imageUrl == null || imageUrl.length() < 1) {
            imageView.setBackground(androidx.core.content.res.ResourcesCompat.getDrawable(getResources(),
                    R.drawable.list_image_dummy, null));
            imageView.setImageResource(R.drawable.pro_photo_placeholder_dark);
        } else {
            // Car photos also pass through here tagged as ImageType.DRIVER, because the pager uses
            // this fragment for every page.
            imageLoader.loadImage(ImageType.DRIVER, imageUrl, imageView,
                    null, R.drawable.pro_photo_placeholder_dark);
        }
        return view;
    }

    @Override
    public String getScreenName() {
        return "DriverPhotoImageFragment";
    }
}
