/*
 * Composable body for the settings lambda: invoke casts its arguments to a Composer and an int and
 * calls render, which holds only branching and tracing calls.
 */
package com.alranor.ui_components;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import app.functions.Function2;

import lang.Unit;

final class SettingsViewLambda implements Function2 {
   public static final SettingsViewLambda INSTANCE = new SettingsViewLambda();

   SettingsViewLambda() {
  }

  public void render(Composer $composer, int $changed) {
    // When bits 0 and 1 of $changed equal 2 and $composer.s() returns true, the first branch runs;
    // any other case runs the traced branch.
    if( ( $changed & 3 )  == 2 && $composer.s()) {
      $composer.x();
    } else {
      if(ComposerKt.J()) {
        ComposerKt.traceEventStart(-2075339790, $changed, -1,
            "com.alranor.ui_components.ComposableSingletons$SettingsViewKt.lambda-1.<anonymous> (SettingsView.kt:54)");
      }
      if(ComposerKt.J()) {
        ComposerKt.R();
      }
    }
  }

  @Override
  public Object invoke(Object arg1, Object arg2) {
    render((Composer) arg1, ((Number) arg2).intValue());
    return Unit.INSTANCE;
  }
}
