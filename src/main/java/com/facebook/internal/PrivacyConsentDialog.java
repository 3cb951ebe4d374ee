/*
 * Shows a consent dialog that cannot be cancelled and whose body text turns two key phrases into
 * underlined links to remotely configured terms and privacy pages. showDialog builds it on the UI
 * thread. The constructor sets up the window and layout, then wires the views. The confirm button
 * reports to the callback and then closes the dialog.
 */
package com.facebook.internal;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.facebook.internal.plugin.R;
import com.calbetor.lib.base.Tools;

/**
 * description 隐私弹窗
 */
public class PrivacyConsentDialog extends Dialog {
    public final ResultCallback callback;
    public Context context;

    public PrivacyConsentDialog(Context context, int themeResId,
                                ResultCallback callback) {
        super(context, themeResId);
        // The title feature has to be requested before setContentView below, which is why this
        // comes first.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Touching outside and the back button both leave the dialog open, so only the confirm
        // button closes it.
        setCanceledOnTouchOutside(false);
        setCancelable(false);
        Window dialogWindow = getWindow();
        dialogWindow.getDecorView().setPadding(0, 0, 0, 0);
        dialogWindow.setGravity(Gravity.CENTER);
        dialogWindow.setWindowAnimations(R.style.CustomSimpleDialog);
        setContentView(R.layout.dialog_simple);
        this.context = context;
        this.callback = callback;
        // Views can be found only after setContentView, so setup runs last.
        setupViews();
    }

    public final void setupViews() {
        TextView sure = findViewById(R.id.tv_sure);
        TextView content = findViewById(R.id.tv_content);
        String text = getContext().getResources().getString(R.string.gdpr_content_gp);
        SpannableStringBuilder builder = new SpannableStringBuilder(text);
        ForegroundColorSpan foregroundColorSpanBlue = new ForegroundColorSpan(
                getContext().getResources().getColor(R.color.color_4273EF)
        );
        ForegroundColorSpan foregroundColorSpanBlue1 = new ForegroundColorSpan(
                getContext().getResources().getColor(R.color.color_4273EF)
        );
        TermsLinkSpan termsLinkSpan = new TermsLinkSpan();
        PrivacyLinkSpan privacyLinkSpan = new PrivacyLinkSpan();
        String gdpr_content_key_one = getContext().getResources().getString(R.string.gdpr_content_key_one);
        // The last occurrence of each key is linked, e.g. a key of length 5 found at index 40 gets
        // a span over 40 to 45; a key missing from the text gives -1 and is skipped.
        int firstIndex = text.lastIndexOf(gdpr_content_key_one);
        int lastIndex = firstIndex + gdpr_content_key_one.length();
        if (firstIndex != -1 && lastIndex <= text.length()) {
            builder.setSpan(termsLinkSpan, firstIndex, lastIndex, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        }
        String gdpr_content_key_two = getContext().getResources().getString(R.string.gdpr_content_key_two);
        firstIndex = text.lastIndexOf(gdpr_content_key_two);
        lastIndex = firstIndex + gdpr_content_key_two.length();
        if (firstIndex != -1 && lastIndex <= text.length()) {
            builder.setSpan(privacyLinkSpan, firstIndex, lastIndex, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        }
        // Without LinkMovementMethod the clickable spans would not receive taps.
        content.setMovementMethod(LinkMovementMethod.getInstance());
        // 禁止页面上的超链接点击时出现默认的选中背景色
        content.setHighlightColor(Color.parseColor("#00000000"));
        content.setText(builder);
        sure.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Closing goes through cancel(), so any cancel listener set on the dialog
                        // also runs.
                        callback.callBack("18", "12");
                        cancel();
                    }
                }
        );
    }

    public static void showDialog(final Activity activity, final ResultCallback callback) {
        // Posting to the UI thread lets this be called from any thread.
        activity.runOnUiThread(
                new Runnable() {
                    @Override
                    public void run() {
                        new PrivacyConsentDialog(activity, R.style.MyDialog, callback).show();
                    }
                }
        );
    }

    /**
     * Opens the terms address from remote config in the dialog's stored context.
     */
    public class TermsLinkSpan extends ClickableSpan {
        @Override
        public void onClick(@NonNull View widget) {
            Tools.gotoUrl(context, RemoteConfigManager.config050);
        }

        @Override
        public void updateDrawState(@NonNull TextPaint ds) {
            // Replaces the default link look with a fixed blue and an underline.
            ds.setColor(Color.parseColor("#007aff"));
            ds.setUnderlineText(true);
        }
    }

    public class PrivacyLinkSpan extends ClickableSpan {
        @Override
        public void onClick(@NonNull View widget) {
            Tools.gotoUrl(context, RemoteConfigManager.config051);
        }

        @Override
        public void updateDrawState(@NonNull TextPaint ds) {
            ds.setColor(Color.parseColor("#007aff"));
            ds.setUnderlineText(true);
        }
    }
}
