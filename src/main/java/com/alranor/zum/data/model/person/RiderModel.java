/*
 * A serializable, cloneable rider made of names, image, id, status, flags, equipment and a parent
 * model. Identity rests on riderId, which drives both equals and hashCode, so riders carrying the
 * same id match in sets and maps. Seat lists the special-seat kinds with their lowercase names.
 */
package com.alranor.zum.data.model.person;

import com.alranor.riders.data.model.RiderEquipment;
import com.alranor.rides.data.model.RiderStatus;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class RiderModel implements Serializable, Cloneable {

    private String firstName;
    private String lastName;
    private String imagePath;
    private String riderId;

    private RiderStatus status;

    private boolean isKidOther = false;

    private boolean isB2bRider = false;

    private List<RiderEquipment> equipmentsList = new ArrayList<>();

    private KidsParentModel kidsParentModel = new KidsParentModel();

    /**
     * Shallow copy: the clone shares the same equipment list and parent model with the original,
     * so changes to either show in both.
     */
    @Override
    public Object clone() throws CloneNotSupportedException {
        return super.clone();
    }

    /**
     * Equal when the other rider's riderId equals this one's; if the other has no riderId the
     * catch falls through to identity, and if only this one lacks it the result is false.
     */
    public boolean equals(Object obj) {
        if (obj != null && obj instanceof RiderModel) {
            RiderModel riderModel = (RiderModel) obj;
            try {
                return riderModel.riderId.equals(riderId);
            } catch (NullPointerException e) {
                //Ignore
            }
        }
        return super.equals(obj);
    }

    /**
     * Shows only the first name, without the last name.
     */
    public String getDisplayName() {
        return this.firstName;
    }

    public List<RiderEquipment> getEquipmentsList() {
        return equipmentsList;
    }

    public String getFirstName() {
        return firstName;
    }

    public String getImagePath() {
        return imagePath;
    }

    public String getLastName() {
        return lastName;
    }

    public String getRiderId() {
        return riderId;
    }

    public RiderStatus getStatus() {
        return status;
    }

    @Override
    public int hashCode() {
        if (riderId != null) {
            return riderId.hashCode();
        }
        return super.hashCode();
    }

    public boolean isOnHoldStatus() {
        return status == RiderStatus.ON_HOLD;
    }

    public void setEquipmentsList(List<RiderEquipment> equipmentsList) {
        this.equipmentsList = equipmentsList;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public void setImagePath(String imagePath) {
        this.imagePath = imagePath;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    public void setRiderId(String riderId) {
        this.riderId = riderId;
    }

    public void setStatus(RiderStatus status) {
        this.status = status;
    }

    public enum Seat {
        BOOSTER("booster"), CHILD("child");

        private final String seatName;

        Seat(String name) {
            this.seatName = name;
        }

        public String getName() {
            return this.seatName;
        }
    }

}
