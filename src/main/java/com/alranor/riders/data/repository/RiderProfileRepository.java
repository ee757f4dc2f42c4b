/*
 * Declares an empty public interface with no members or behavior.
 */
package com.alranor.riders.data.repository;

public interface RiderProfileRepository {
}
