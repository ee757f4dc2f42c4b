/*
 * Holds a ride's driver with the nested CarModel and a rating, all set through unchecked setters.
 * RideListAdapter reads it from a ride: when a driver is present, its image path is loaded as a
 * DRIVER image; when it is missing, the not-assigned icon is shown.
 */
package com.alranor.zum.data.model.person;

import java.io.Serializable;

/**
 * The driver assigned to a ride, with the car and the rating. Passed between screens as an
 * intent extra.
 */
public class DriverModel implements Serializable {
    private String ownerId;
    private String firstName;
    private String lastName;
    private String imagePath;
    /**
     * Serializing this object also serializes the car, which works because CarModel is
     * Serializable. A null car is written as null.
     */
    private CarModel carModel;
    /** 0 means no rating. */
    private double rating;

    public String getOwnerId() {
        return ownerId;
    }

    public void setOwnerId(String ownerId) {
        this.ownerId = ownerId;
    }

    public String getFirstName() {
        return firstName;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public String getLastName() {
        return lastName;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    public String getImagePath() {
        return imagePath;
    }

    public void setImagePath(String imagePath) {
        this.imagePath = imagePath;
    }

    public CarModel getCarModel() {
        return carModel;
    }

    public void setCarModel(CarModel carModel) {
        this.carModel = carModel;
    }

    public double getRating() {
        return rating;
    }

    public void setRating(double rating) {
        this.rating = rating;
    }
}
