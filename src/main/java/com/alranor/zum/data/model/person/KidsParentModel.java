/*
 * Empty serializable model; clone returns the shallow Object.clone copy.
 */
package com.alranor.zum.data.model.person;

import java.io.Serializable;

public class KidsParentModel implements Serializable, Cloneable {

    public KidsParentModel() {
    }

    @Override
    protected Object clone() throws CloneNotSupportedException {
        return super.clone();
    }

}
