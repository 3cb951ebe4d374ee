/*
 * Shows a centred dialog that cannot be dismissed, with a single confirm button. The button passes
 * the fixed strings "18","12" to a CallBackListener and then closes the dialog. initView loads the
 * gdpr_content_gp text and finds the last occurrence of each of two key strings. It puts a
 * ClickableSpanTermsService over the first and a ClickableSpanPrivacyPolicy over the second. Each
 * span passes a URL from AdUtil to Tools.gotoUrl. showMessage constructs the dialog on the UI
 * thread.
 */
package com.evreNix.view.widget.wheeelview;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.evreNix.utils.AdUtil;
import com.evreNix.view.widget.wheeelview.listener.CallBackListener;
import com.facebook.internal.plugin.R;
import com.calbetor.lib.base.Tools;

public class ChildMessageSimpleDialog extends Dialog {

    public Context mContext;
    public final CallBackListener mListener;

    ChildMessageSimpleDialog(Context context, int themeResId, CallBackListener listener) {
        super(context, themeResId);

        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // The back key and outside touches cannot close it, so the confirm button is the only
        // exit.
        setCanceledOnTouchOutside(false);
        setCancelable(false);
        Window window = getWindow();
        window.getDecorView().setPadding(0, 0, 0, 0);
        window.setGravity(Gravity.CENTER);
        window.setWindowAnimations(R.style.CustomSimpleDialog);
        setContentView(R.layout.dialog_simple);
        this.mContext = context;
        mListener = listener;
        initView();
    }

    private void initView() {
        TextView tvSure = (TextView) findViewById(R.id.tv_sure);
        TextView tvContent = (TextView) findViewById(R.id.tv_content);

        String contentOne = getContext().getResources()
                .getString(R.string.gdpr_content_gp);
        SpannableStringBuilder stringBuilder = new SpannableStringBuilder(contentOne);
        ForegroundColorSpan colorSpanKeyOne = new ForegroundColorSpan(getContext().getResources().getColor(R.color.color_4273EF));
        ForegroundColorSpan colorSpanKeyTwo = new ForegroundColorSpan(getContext().getResources().getColor(R.color.color_4273EF));

        ClickableSpanTermsService termsServiceSpan = new ClickableSpanTermsService();
        ClickableSpanPrivacyPolicy privacyPolicySpan = new ClickableSpanPrivacyPolicy();
        String keyOne = getContext().getResources().getString(R.string.gdpr_content_key_one);
        // lastIndexOf means only the final occurrence of each key becomes a link. If a key is not
        // in the text, startIndex is -1 and no span is set.
        int startIndex = contentOne.lastIndexOf(keyOne);//关键词最后出现的位置
        int endIndex = startIndex + keyOne.length();
        if (startIndex != -1 && endIndex <= contentOne.length()) {
            stringBuilder.setSpan(termsServiceSpan, startIndex, endIndex, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        }
        String keyTwo = getContext().getResources().getString(R.string.gdpr_content_key_two);
        startIndex = contentOne.lastIndexOf(keyTwo);
        endIndex = startIndex + keyTwo.length();
        if (startIndex != -1 && endIndex <= contentOne.length()) {
            stringBuilder.setSpan(privacyPolicySpan, startIndex, endIndex, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        }
        // LinkMovementMethod forwards taps to the ClickableSpans. Without it the links draw but do
        // nothing on click.
        tvContent.setMovementMethod(LinkMovementMethod.getInstance());
        // A fully transparent highlight stops a tapped link from drawing a coloured selection
        // background.
        tvContent.setHighlightColor(Color.parseColor("#00000000"));
        tvContent.setText(stringBuilder);
        tvSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reports the fixed pair "18","12" to the listener before closing.
                mListener.callBack("18", "12");
                cancel();
            }
        });
    }

    //服务条款
    class ClickableSpanTermsService extends ClickableSpan {
        @Override
        public void onClick(@NonNull View widget) {
            Tools.gotoUrl(mContext, AdUtil.mTermsUrl);//跳转网页
        }

        @Override
        public void updateDrawState(@NonNull TextPaint ds) {
            ds.setColor(Color.parseColor("#007aff"));
            ds.setUnderlineText(true);
        }
    }

    //隐私政策
    class ClickableSpanPrivacyPolicy extends ClickableSpan {
        @Override
        public void onClick(@NonNull View widget) {
            Tools.gotoUrl(mContext, AdUtil.mNewGDPRUrl);//跳转网页
        }

        @Override
        public void updateDrawState(@NonNull TextPaint ds) {
            ds.setColor(Color.parseColor("#007aff"));
            ds.setUnderlineText(true);
        }
    }

    /**
     * Posts construction to the UI thread so it can be called from any thread. The constructor is
     * package-private, so code outside the package must use this method.
     */
    public static void showMessage(final Activity activity, final CallBackListener listener) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                new ChildMessageSimpleDialog(activity, R.style.MyDialog, listener).show();
            }
        });
    }
}
