/*
 * Plain holder for a parsed deep link: the ride it refers to, the target screen and a status
 * string, each null until set.
 */
package com.alranor.zum.data.model.link;

public class DeeplinkModel {

    private String rideId;
    private ScreenType screenType;
    private String status;

    public String getRideId() {
        return rideId;
    }

    public ScreenType getScreenType() {
        return screenType;
    }

    public String getStatus() {
        return status;
    }

    public void setRideId(String rideId) {
        this.rideId = rideId;
    }

    public void setScreenType(ScreenType screenType) {
        this.screenType = screenType;
    }

    public void setStatus(String status) {
        this.status = status;
    }

}
