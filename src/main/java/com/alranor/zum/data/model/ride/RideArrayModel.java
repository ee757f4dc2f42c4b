/*
 * Sorts the rides in place with RideModel.compareTo, so past rides come newest first and all other
 * rides oldest first.
 */
package com.alranor.zum.data.model.ride;

import java.util.ArrayList;
import java.util.Collections;

public class RideArrayModel extends ArrayList<RideModel> {
    public RideArrayModel() {
        super();
    }

    public void sortRides() {
        Collections.sort(this);
    }
}
