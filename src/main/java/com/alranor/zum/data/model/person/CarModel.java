/*
 * Holds the driver's car as six strings, each read and written only through its getter and setter.
 * Nothing is checked, so any of them may be null. Being Serializable lets the car travel inside a
 * serialized DriverModel.
 */
package com.alranor.zum.data.model.person;

import java.io.Serializable;

/**
 * The vehicle of a ride's driver.
 */
public class CarModel implements Serializable {
    /**
     * No serialVersionUID is declared, so Java derives one from the class shape. Adding, removing
     * or renaming fields changes it and makes earlier serialized copies unreadable.
     */
    private String make;
    private String model;
    private String externalColor;
    private String vehicleDisplayId;
    private String imagePath;
    private String licenseNumber;

    public String getMake() {
        return make;
    }

    public void setMake(String make) {
        this.make = make;
    }

    public String getModel() {
        return model;
    }

    public void setModel(String model) {
        this.model = model;
    }

    public String getExternalColor() {
        return externalColor;
    }

    public void setExternalColor(String externalColor) {
        this.externalColor = externalColor;
    }

    public String getVehicleDisplayId() {
        return vehicleDisplayId;
    }

    public void setVehicleDisplayId(String vehicleDisplayId) {
        this.vehicleDisplayId = vehicleDisplayId;
    }

    public String getImagePath() {
        return imagePath;
    }

    public void setImagePath(String imagePath) {
        this.imagePath = imagePath;
    }

    public String getLicenseNumber() {
        return licenseNumber;
    }

    public void setLicenseNumber(String licenseNumber) {
        this.licenseNumber = licenseNumber;
    }
}
