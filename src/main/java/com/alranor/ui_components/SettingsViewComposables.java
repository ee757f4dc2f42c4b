/*
 * Holds one shared composable lambda that wraps SettingsViewLambda; it is created once in the
 * static initializer and returned by getSettingsLambda.
 */
package com.alranor.ui_components;

import androidx.compose.runtime.internal.ComposableLambdaKt;

import app.functions.Function2;

/**
 * Holds composable lambdas of the settings view
 */
public final class SettingsViewComposables {
   public static final SettingsViewComposables INSTANCE = new SettingsViewComposables();

   public static Function2 settingsLambda;

   static {
    // This key is the same one SettingsViewLambda passes to traceEventStart.
    settingsLambda = ComposableLambdaKt.composableLambdaInstance(-2075339790, false, SettingsViewLambda.INSTANCE);
  }

  public final Function2 getSettingsLambda() {
    return settingsLambda;
  }
}
