/*
 * Builds a two-button confirm dialog from an inflated layout, using chained setters that write
 * straight into its views. builder creates the Dialog and wraps both buttons so that each runs its
 * optional listener, dismisses the dialog and stops the countdown. submitCountDown can show a
 * seconds countdown on the confirm button and press the button when the countdown runs out; it
 * relies on builder having installed the button handlers.
 */
package com.quaridor.Doctor.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quaridor.Doctor.R;
import com.quaridor.Doctor.utils.ZLog;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.subscribers.DisposableSubscriber;
import io.reactivex.subscribers.SafeSubscriber;

import java.util.concurrent.TimeUnit;

public class CommonDialog {

    private Context context;
    /**
     * Created only in builder, and the button handlers dismiss through it.
     */
    Dialog dialog;
    private View mLayout;
    private View.OnClickListener leftClickListener;
    private View.OnClickListener rightClickListener;
    /**
     * The dialog is non-cancelable by default, so back does not close it unless
     * setCancelable(true) is called before builder.
     */
    private boolean mCancelable = false;
    /**
     * Cleared once either button is pressed, by hand or by the countdown, which makes any later
     * timer tick do nothing.
     */
    private boolean enable = true;

    public CommonDialog(Context context) {
        this.context = context;
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // The layout is inflated once here so that the title, message and button text can be set
        // before builder attaches it.
        mLayout = inflater.inflate(R.layout.dialog_sure_cancel, null);
    }

    public CommonDialog setCancelable(Boolean cancel) {
        mCancelable = cancel;
        return this;
    }

    public CommonDialog setleftOnClickListener(View.OnClickListener listener) {
        leftClickListener = listener;
        return this;
    }

    public CommonDialog setRightOnClickListener(View.OnClickListener listener) {
        rightClickListener = listener;
        return this;
    }

    public CommonDialog title(String msg) {
        ((TextView) mLayout.findViewById(R.id.tv_title)).setText(msg);
        return this;
    }

    public CommonDialog title(int msg) {
        ((TextView) mLayout.findViewById(R.id.tv_title)).setText(msg);
        return this;
    }

    public CommonDialog message(String msg) {
        ((TextView) mLayout.findViewById(R.id.tv_content)).setText(msg);
        return this;
    }

    public CommonDialog message(int msg) {
        ((TextView) mLayout.findViewById(R.id.tv_content)).setText(msg);
        return this;
    }

    public CommonDialog rightText(String msg) {
        ((TextView) mLayout.findViewById(R.id.tv_ensure)).setText(msg);
        return this;
    }

    public CommonDialog leftText(String msg) {
        ((TextView) mLayout.findViewById(R.id.tv_cancel)).setText(msg);
        return this;
    }

    public CommonDialog leftTextVisibility(int visibility) {
        ((TextView) mLayout.findViewById(R.id.tv_cancel)).setVisibility(visibility);
        return this;
    }

    public CommonDialog timer() {
        return this;

    }

    public void submitCountDown() {

        // Ticks every second, starting at 0, on a background scheduler and delivers them on the
        // main thread, for at most 15 ticks.
        Flowable.interval(0, 1, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .limit(15)
                .subscribe(new SafeSubscriber<Long>(new DisposableSubscriber<Long>() {
                    @Override
                    public void onNext(Long aLong) {
                        if (!enable) {
                            return;
                        }
                        // Ticks 0 to 5 show 5 down to 0 after the confirm label. Tick 6 gives -1,
                        // which presses confirm and disables further handling.
                        final long l = 5 - aLong;
                        if (l < 0) {
                            ((TextView) mLayout.findViewById(R.id.tv_ensure)).callOnClick();
                            enable = false;
                        } else {
                            ((TextView) mLayout.findViewById(R.id.tv_ensure)).setText(String.format("%s%s", context.getString(R.string.confirm), l));
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        // Errors are only logged, and the countdown simply stops.
                        ZLog.e("zdw", t.toString());
                    }

                    @Override
                    public void onComplete() {

                    }
                }));
    }

    public Dialog builder() {
        dialog = new Dialog(context, R.style.custom_dialog2);
        dialog.setCancelable(mCancelable);
        // The content width comes from the _300dp dimension resource, and the height wraps the
        // layout.
        dialog.addContentView(mLayout, new LinearLayout.LayoutParams(context.getResources().getDimensionPixelOffset(R.dimen._300dp), ViewGroup.LayoutParams.WRAP_CONTENT));
        // Each button calls its optional listener, then dismisses and clears enable so a running
        // countdown cannot press confirm afterwards.
        mLayout.findViewById(R.id.tv_cancel).setOnClickListener((view) -> {
            if (leftClickListener != null) {
                leftClickListener.onClick(view);
            }
            dialog.dismiss();
            enable = false;
        });
        mLayout.findViewById(R.id.tv_ensure).setOnClickListener(view -> {
            if (rightClickListener != null) {
                rightClickListener.onClick(view);
            }
            dialog.dismiss();
            enable = false;
        });
        return dialog;
    }
}
