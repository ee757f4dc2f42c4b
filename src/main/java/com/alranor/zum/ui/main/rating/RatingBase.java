/*
 * Empty abstract base that declares no members or behaviour.
 */
package com.alranor.zum.ui.main.rating;

public abstract class RatingBase {
}
