/*
 * Ties a loading dialog from DialogUtil to a Flowable. The dialog is created when apply runs and
 * shown only if isShow is set. It is dismissed on the first item or on an error. Cancelling the
 * dialog cancels the upstream Subscription captured in onSubscribe, which the cancel listener
 * reads through a shared field. Items are re-emitted through Flowable.create with a BUFFER
 * strategy.
 */
package com.common.utils;

import android.app.Dialog;
import android.content.Context;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Flowable;
import io.reactivex.FlowableEmitter;
import io.reactivex.FlowableOnSubscribe;
import io.reactivex.FlowableSubscriber;
import io.reactivex.FlowableTransformer;
import io.reactivex.schedulers.Schedulers;

import org.reactivestreams.Publisher;
import org.reactivestreams.Subscription;

public class DialogTransformer<T> implements FlowableTransformer<T, T> {

    private final Context context;
    /**
     * Defaults to true; only the three-argument constructor changes it.
     */
    private boolean cancelable = true;

    final boolean isShow;

    /**
     * Each subscription overwrites this field, so the cancel listener reaches only the most recent
     * one.
     */
    Subscription subscription;

    public DialogTransformer(Context context, boolean isShow) {
        this.context = context;
        this.isShow = isShow;
    }

    public DialogTransformer(Context context, boolean isShow, boolean cancelable) {
        this.context = context;
        this.isShow = isShow;
        this.cancelable = cancelable;
    }

    @Override
    public Publisher<T> apply(final Flowable<T> upstream) {
        // With no context, the stream passes through unchanged and no dialog is created.
        if (context == null) {
            return upstream;
        }
        final Dialog dialog = DialogUtil.getLoadingDialog(context);
        if (isShow)
            dialog.show();
        // Cancelability is set even when the dialog is never shown.
        dialog.setCancelable(cancelable);
        dialog.setOnCancelListener(dialog1 -> {
            upstream.unsubscribeOn(Schedulers.io());
            if (subscription != null) {
                subscription.cancel();
            }
        });
        return Flowable.create(new FlowableOnSubscribe<T>() {
            @Override
            public void subscribe(final FlowableEmitter<T> emitter) throws Exception {
                upstream.subscribe(new FlowableSubscriber<T>() {
                    @Override
                    public void onSubscribe(Subscription s) {
                        // Stored so the dialog's cancel listener can cancel the upstream.
                        subscription=s;
                        // Cancelling downstream cancels the upstream subscription as well.
                        emitter.setCancellable(() -> s.cancel());
                        // Requests everything up front; the BUFFER emitter then queues items the
                        // downstream has not yet requested.
                        s.request(Long.MAX_VALUE);
                    }

                    @Override
                    public void onNext(T value) {
                        emitter.onNext(value);
                        if (dialog != null && dialog.isShowing()) {
                            // Dismisses on the first item. Later items skip this step because
                            // isShowing is then false.
                            dialog.dismiss();
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        emitter.onError(t);
                        if (dialog != null) {
                            dialog.dismiss();
                        }
                    }

                    @Override
                    public void onComplete() {
                        emitter.onComplete();
                    }
                });
            }
        }, BackpressureStrategy.BUFFER);
    }
}
