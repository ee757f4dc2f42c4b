/*
 * Serializable feature switches; account deletion defaults to ConfigParam.DISABLED until a setter
 * replaces it.
 */
package com.alranor.zum.data.model;

import java.io.Serializable;

public class Features implements Serializable {

    private ConfigParam accountDeletion = ConfigParam.DISABLED;

    public ConfigParam getAccountDeletion() {
        return accountDeletion;
    }

    public void setAccountDeletion(ConfigParam accountDeletion) {
        this.accountDeletion = accountDeletion;
    }
}
