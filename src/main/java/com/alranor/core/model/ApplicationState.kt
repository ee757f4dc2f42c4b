/*
 * Holds arbitrary values by key for the whole process; writing a key replaces any earlier value.
 */
package com.alranor.core.model

object ApplicationState {
  private val state = mutableMapOf<String, Any?>()

  fun updateState(stateKey: String, stateValue: Any?) {
    state[stateKey] = stateValue
  }
}
