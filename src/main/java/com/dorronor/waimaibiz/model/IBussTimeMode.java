package com.dorronor.waimaibiz.model;

/** Loads the shop's times (BussTimeModeImp) for TimePresenter. */
public interface IBussTimeMode {
    void loadBussTime(BussTimeOnLoadListener loadListener);

    interface BussTimeOnLoadListener {
        void onComplete(BussTimeMode bussTimeMode);
    }
}
