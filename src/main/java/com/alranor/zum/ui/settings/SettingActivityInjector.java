package com.alranor.zum.ui.settings;

public final class SettingActivityInjector {
  private final Provider firstProvider;

  private final Provider secondProvider;

  private final Provider thirdProvider;

  private final Provider fourthProvider;

  private final Provider fifthProvider;

  private final Provider sixthProvider;

  private final Provider seventhProvider;

  private final Provider eighthProvider;

  public SettingActivityInjector(Provider firstProvider, Provider secondProvider,
      Provider thirdProvider, Provider fourthProvider,
      Provider fifthProvider, Provider sixthProvider, Provider seventhProvider,
      Provider eighthProvider) {
    this.firstProvider = firstProvider;
    this.secondProvider = secondProvider;
    this.thirdProvider = thirdProvider;
    this.fourthProvider = fourthProvider;
    this.fifthProvider = fifthProvider;
    this.sixthProvider = sixthProvider;
    this.seventhProvider = seventhProvider;
    this.eighthProvider = eighthProvider;
  }

  public static void injectViewModel(SettingActivity instance, T5.b_2 viewModel) {
    instance.viewModel = viewModel;
  }

  public static void injectHelper(SettingActivity instance, S5.b_2 helper) {
    instance.helper = helper;
  }
}
