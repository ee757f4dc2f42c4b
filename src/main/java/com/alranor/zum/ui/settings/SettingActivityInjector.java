package com.alranor.zum.ui.settings;

public final class SettingActivityInjector {
  private final i7.a_2 firstProvider;

  private final i7.a_2 secondProvider;

  private final i7.a_2 thirdProvider;

  private final i7.a_2 fourthProvider;

  private final i7.a_2 fifthProvider;

  private final i7.a_2 sixthProvider;

  private final i7.a_2 seventhProvider;

  private final i7.a_2 eighthProvider;

  public SettingActivityInjector(i7.a_2 firstProvider, i7.a_2 secondProvider,
      i7.a_2 thirdProvider, i7.a_2 fourthProvider,
      i7.a_2 fifthProvider, i7.a_2 sixthProvider, i7.a_2 seventhProvider,
      i7.a_2 eighthProvider) {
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
