/*
 * Connects a business-hours view to its model. fetch shows the loading state on the view, asks the
 * model to load, and hands the loaded result to the view through the listener.
 */
package com.dorronor.waimaibiz.presenter;

import com.dorronor.waimaibiz.model.BussTimeMode;
import com.dorronor.waimaibiz.model.BussTimeModeImp;
import com.dorronor.waimaibiz.model.IBussTimeMode;
import com.dorronor.waimaibiz.model.IBussTimeView;

public class TimePresenter {
    IBussTimeMode mBussTimeModel;
    IBussTimeView mBussTimeView;

    public TimePresenter(IBussTimeView mBussTimeView) {
        // The presenter creates its own model here, so the view passed in is its only outside
        // dependency.
        this.mBussTimeModel = new BussTimeModeImp(); // 数据模型；

        this.mBussTimeView = mBussTimeView;
    }

    public void fetch() {

        //显示加载提示
        mBussTimeView.showLoading();
        //fetch请求数据
        if (null != mBussTimeModel) {
            mBussTimeModel.loadBussTime(new IBussTimeMode.BussTimeOnLoadListener() {
                @Override
                public void onComplete(BussTimeMode bussTimeModes) {

                    // The view is called on whatever thread the model invokes the listener on.
                    mBussTimeView.showBussTime(bussTimeModes);

                }

            });

        }

    }


}
