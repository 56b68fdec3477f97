package com.dorronor.waimaibiz.model;

/** The screen that TimePresenter fills with the shop's times. */
public interface IBussTimeView {
    void showLoading();

    void showBussTime(BussTimeMode bussTimeMode);
}
