/*
 * Shows a bottom dialog where the user picks a year and a month on two wheel views, then reports
 * the choice to a CallBackListener. showMessage builds the dialog on the UI thread. The
 * constructor styles the window, then initView binds the views and handlers, and then build fills
 * the lists and adapters. That order matters because build uses mWheelYear and mWheelMonth, which
 * initView looks up. Each wheel starts on a placeholder tag, and a shared item listener greys or
 * colours the sure button as the wheels move. The sure button first reveals the wheels and
 * confirms only once both wheels have left their tags.
 */
package com.evreNix.view.widget.wheeelview;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.evreNix.utils.AdUtil;
import com.evreNix.view.widget.wheeelview.adapter.ArrayWheelAdapter;
import com.evreNix.view.widget.wheeelview.listener.CallBackListener;
import com.evreNix.view.widget.wheeelview.listener.OnItemSelectedListener;
import com.evreNix.view.widget.wheeelview.view.WheelView;
import com.facebook.internal.plugin.R;
import com.calbetor.lib.base.Tools;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ChildMessageDialog extends Dialog {

    public Context mContext;
    public WheelView mWheelYear;
    public WheelView mWheelMonth;
    /**
     * Receives the picked year and month from the sure button, or "0","0" from cancel, just before
     * the dialog closes.
     */
    public final CallBackListener mListener;

    /**
     * Backing lists for the two wheel adapters. getSelectorYear and getSelectorMonth read a wheel
     * index straight into them, so each list must keep the same order as its adapter.
     */
    public List<String> mMonthList;
    public List<String> mYearList;

    ChildMessageDialog(Context context, int themeResId, CallBackListener listener) {
        super(context, themeResId);

        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setBackgroundDrawableResource(R.drawable.transparent_bg);
        // The back key and outside touches cannot close the dialog. It closes only through the
        // sure or cancel handlers, and each of those calls mListener before cancel().
        setCanceledOnTouchOutside(false);
        setCancelable(false);
        Window window = getWindow();
        if (Build.VERSION.SDK_INT >= 19) {
            window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.alpha = 1.0f;
        if (lp != null) {
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
            // Uses the shorter screen side as the width, so in landscape the dialog is no wider
            // than in portrait. For example, both 1080x2340 and 2340x1080 give 1080.
            lp.width = Math.min(context.getResources().getDisplayMetrics().widthPixels,
                    context.getResources().getDisplayMetrics().heightPixels);
        }
        window.setGravity(Gravity.BOTTOM);
        window.setAttributes(lp);
        window.setWindowAnimations(R.style.CustomDialog);
        setContentView(R.layout.dialog);
        this.mContext = context;
        mListener = listener;
        // initView must run before build, because build configures the wheel fields that initView
        // assigns.
        initView(context);
        build();
    }

    //填充年份、月份列表并设置滚轮
    private void build() {
        // Builds 101 year rows: the placeholder tag at FIRST_INDEX_YEAR and 100 years counting
        // down from the current one. Rows before the tag show year - y. Rows after it show year -
        // y + 1, so the tag takes no year. With the tag at index k, row k+1 shows year - k and row
        // 100 shows year - 99.
        int year = Calendar.getInstance().get(Calendar.YEAR);
        mMonthList = new ArrayList<>();
        mYearList = new ArrayList<>();
        int y = 0;
        for (; y < 101; y++) {
            if (y == Contents.FIRST_INDEX_YEAR) {
                mYearList.add(Contents.TagYear);
            } else {
                String itemStr;
                int yearEndIndex = Contents.FIRST_INDEX_YEAR;
                if (y < yearEndIndex) {
                    itemStr = String.valueOf(year - y);
                } else {
                    itemStr = String.valueOf(year - y + 1);
                }
                mYearList.add(itemStr);
            }
        }
        String rMStr;
        int m = 0;
        // Builds 13 month rows: the tag at FIRST_INDEX_MONTH and "01" to "12" around it. The m + 1
        // / m split keeps the months continuous on both sides of the tag. "%2d" pads 5 to " 5",
        // and replacing the space gives "05".
        for (; m < 13; m++) {
            if (m == Contents.FIRST_INDEX_MONTH) {
                mMonthList.add(Contents.TagMonth);
            } else {
                if (m < Contents.FIRST_INDEX_MONTH) {
                    rMStr = String.format("%2d", m + 1).replace(" ", "0");//两位补零
                } else {
                    rMStr = String.format("%2d", m).replace(" ", "0");
                }
                mMonthList.add(rMStr);//将月份填入表内
            }
        }
        mWheelYear.setBackgroundColor(Color.parseColor("#00ffffff"));//滚轮背景透明
        mWheelYear.setAdapter(new ArrayWheelAdapter<>(mYearList));
        // Both wheels open on their tag rows, so nothing counts as chosen until the user scrolls.
        mWheelYear.setCurrentItem(Contents.FIRST_INDEX_YEAR);
        mWheelYear.setLineSpacingMultiplier(2.3f);//行间距设置
        mWheelYear.setScaleContent(1.0f);
        mWheelYear.setTextSize(14f);//字体大小设置
        mWheelMonth.setBackgroundColor(Color.parseColor("#00ffffff"));
        mWheelMonth.setAdapter(new ArrayWheelAdapter<>(mMonthList));
        mWheelMonth.setCurrentItem(Contents.FIRST_INDEX_MONTH);
        mWheelMonth.setLineSpacingMultiplier(2.3f);//滚轮行间距
        mWheelMonth.setScaleContent(1.0f);
        mWheelMonth.setTextSize(14f);
    }

    /**
     * Looks up the row under the month wheel's current index. It returns the tag itself when the
     * wheel rests on the placeholder.
     */
    final String getSelectorMonth() {
        int currentItem = mWheelMonth.getCurrentItem();
        return mMonthList.get(currentItem);
    }

    final String getSelectorYear() {
        int currentItem = mWheelYear.getCurrentItem();
        return mYearList.get(currentItem);
    }

    private void initView(final Context context) {
        final RelativeLayout rlWheelLayout = (RelativeLayout) findViewById(R.id.whLL);
        final LinearLayout llWarning = (LinearLayout) findViewById(R.id.ll_warning);
        final TextView tvSure = (TextView) findViewById(R.id.tv_sure);
        final TextView tvMargin20 = (TextView) findViewById(R.id.tv_margin20);
        TextView tvContent = (TextView) findViewById(R.id.tvcontent);
        TextView tvCancel = (TextView) findViewById(R.id.tv_cancle);
        LinearLayout rlTotal = (LinearLayout) findViewById(R.id.rl_total);
        mWheelYear = (WheelView) findViewById(R.id.wheelViewYear);
        mWheelMonth = (WheelView) findViewById(R.id.wheelViewMonth);

        // A transparent highlight keeps a pressed link in tvContent from drawing a coloured
        // background.
        tvContent.setHighlightColor(mContext.getResources().getColor(android.R.color.transparent));

        tvSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The wheels start hidden, so the first press only reveals them and collapses the
                // tvMargin20 spacer. The selection is checked only on a later press.
                if (rlWheelLayout.getVisibility() == View.GONE) {
                    tvMargin20.setVisibility(View.GONE);
                    if (rlWheelLayout.getVisibility() == View.GONE) {
                        rlWheelLayout.startAnimation(AnimationUtils.loadAnimation(context, R.anim.open_whellview));
                        rlWheelLayout.setVisibility(View.VISIBLE);
                    }
                } else {
                    // Confirms only when neither wheel rests on its tag. Otherwise it shows the
                    // warning and keeps the dialog open.
                    if (!Contents.TagYear.equals(getSelectorYear()) && !Contents.TagMonth.equals(getSelectorMonth())) {   //年份和月份都已选择时执行回调
                        setWarning(context, false, llWarning);
                        mListener.callBack(getSelectorYear(), getSelectorMonth());
                        cancel();
                    } else {
                        setWarning(context, true, llWarning);
                    }
                }
            }
        });

        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancel reports the fixed pair "0","0" instead of a real selection.
                mListener.callBack("0", "0");
                cancel();
            }
        });

        // Any touch on the root layout hides the warning and reveals the wheels, just as the first
        // sure press does. Returning false lets the touch still reach the child views.
        rlTotal.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (llWarning.getVisibility() == View.VISIBLE) {
                    llWarning.startAnimation(AnimationUtils.loadAnimation(context, R.anim.close_warning));
                    llWarning.setVisibility(View.GONE);
                }
                if (rlWheelLayout.getVisibility() == View.GONE) {
                    tvMargin20.setVisibility(View.GONE);
                    if (rlWheelLayout.getVisibility() == View.GONE) {
                        rlWheelLayout.startAnimation(AnimationUtils.loadAnimation(context, R.anim.open_whellview));
                        rlWheelLayout.setVisibility(View.VISIBLE);
                    }
                }
                return false;
            }
        });
        // One listener serves both wheels, so each selection checks both wheels again.
        OnItemSelectedListener itemSelectedListener = new OnItemSelectedListener() {
            @Override
            public void onItemSelected(int index) {
                // Re-enables the button that onViewStartScroll disabled, once a wheel settles on a
                // row.
                tvSure.setEnabled(true);
                if (Contents.TagYear.equals(getSelectorYear()) || Contents.TagMonth.equals(getSelectorMonth())) {//年份或月份未选择时按钮置灰
                    tvSure.setBackgroundResource(R.drawable.selector_confirm_bg);
                    tvSure.setTextColor(Color.parseColor("#cbcbcb"));
                } else {
                    tvSure.setBackgroundResource(R.drawable.selector_confirm_green_bg);
                    tvSure.setTextColor(Color.parseColor("#ffffff"));
                    if (llWarning.getVisibility() == View.VISIBLE) {
                        llWarning.startAnimation(AnimationUtils.loadAnimation(mContext, R.anim.close_warning));
                        llWarning.setVisibility(View.GONE);
                    }
                }
            }

            @Override
            public void onViewStartScroll() {
                // The sure button stays disabled while a wheel is scrolling, so a row still in
                // motion cannot be confirmed.
                tvSure.setEnabled(false);
                if (llWarning.getVisibility() == View.VISIBLE) {
                    llWarning.setVisibility(View.GONE);
                    llWarning.startAnimation(AnimationUtils.loadAnimation(mContext, R.anim.close_warning));
                }
            }
        };
        mWheelYear.setOnItemSelectedListener(itemSelectedListener);
        mWheelMonth.setOnItemSelectedListener(itemSelectedListener);
        SpannableString spannableString = new SpannableString(tvContent.getText());
        // Greedy match, so it runs from the first # to the last # on a line, and the span covers
        // everything in between.
        final Pattern GDPRPattern = Pattern.compile("#.*#");//匹配#包围的关键词
        setKeyWordClickable(tvContent, spannableString, GDPRPattern, new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                Tools.gotoUrl(mContext, AdUtil.mGDPRUrl);//跳转网页
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                ds.setColor(Color.BLUE);//颜色为蓝
                ds.setUnderlineText(true);
            }
        });
    }

    /**
     * Strips every # from the text and puts clickableSpan over the matched phrase. For "Read
     * #policy# now", the group "#policy#" has start 5 and end 13. The text becomes "Read policy
     * now", and the span covers 5 to 11, which is "policy". LinkMovementMethod is needed so the
     * span receives clicks.
     */
    private void setKeyWordClickable(TextView textView, SpannableString spannableString, Pattern pattern, ClickableSpan clickableSpan) {
        Matcher matcher = pattern.matcher(spannableString.toString());
        SpannableString s = spannableString;
        while (matcher.find()) {
            String group = matcher.group();
            // A Matcher can return an empty group. This check skips it so no zero-length span is
            // set.
            if (!"".equals(group)) {
                int start = s.toString().indexOf(group);
                int end = start + group.length();
                String text = s.toString();
                if (text.contains("#")) {
                    text = text.replaceAll("#", "");
                }
                s = new SpannableString(text);
                s.setSpan(clickableSpan, start, end - 2, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);//去掉两个#后的结束位置
                textView.setText(s);//重新设置值
                textView.setMovementMethod(LinkMovementMethod.getInstance());//使链接可点击
            }
        }
    }

    /**
     * Animates only when the warning actually changes state, so repeated calls don't replay
     * open_warning or close_warning.
     */
    final void setWarning(Context context, boolean isWarring, LinearLayout llWarning) {
        if (isWarring) {
            if (llWarning.getVisibility() == View.GONE) {
                llWarning.startAnimation(AnimationUtils.loadAnimation(context, R.anim.open_warning));
                llWarning.setVisibility(View.VISIBLE);
            }
        } else {
            if (llWarning.getVisibility() == View.VISIBLE) {
                llWarning.startAnimation(AnimationUtils.loadAnimation(context, R.anim.close_warning));
                llWarning.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Posts construction to the UI thread, so callers on any thread can show the dialog. Outside
     * this package it is the only way in, because the constructor is package-private.
     */
    public static void showMessage(final Activity activity, final CallBackListener listener) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                new ChildMessageDialog(activity, R.style.MyDialog, listener).show();
            }
        });
    }
}
