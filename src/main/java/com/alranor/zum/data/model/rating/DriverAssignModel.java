package com.alranor.zum.data.model.rating;

import java.io.Serializable;

/**
 * The driver shown on a rating card.
 */
public class DriverAssignModel implements Serializable {
    private final String firstName;
    private final String lastName;
    private final String imagePath;

    public DriverAssignModel(String firstName, String lastName, String imagePath) {
        this.firstName = firstName;
        this.lastName = lastName;
        this.imagePath = imagePath;
    }

    /** First and last name, leaving out a missing part. */
    public String getFullName() {
        if (lastName == null || lastName.isEmpty()) {
            return firstName != null ? firstName : "";
        }
        return firstName == null || firstName.isEmpty() ? lastName : firstName + " " + lastName;
    }

    public String getImagePath() {
        return imagePath;
    }
}
