/*
 * Lower-case constants that ActionButton resolves from its lowercased type string.
 */
package com.alranor.zum.data.model.prompt;

public enum ActionType {
    later, rate, no

}
