/*
 * A TextSwitcher that cycles through a list of strings, sliding each new line in from the right
 * while the old one slides out to the left, and reports taps as list indexes. setAnimTime must run
 * before anything is shown, because it registers makeView as the factory. setTextStillTime must
 * run before startAutoScroll or stopAutoScroll, because it creates the handler they post to. Size,
 * padding and colour from setText(float,int,int) only reach views built afterwards, so that call
 * must come before setAnimTime. Each tick re-posts itself and picks the entry at a counter modulo
 * the list size.
 */
package com.jalvador.luyouhui.Etongyong;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.TextSwitcher;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import java.util.ArrayList;

public class GunDongNoticeTextView extends TextSwitcher implements ViewSwitcher.ViewFactory{
    private ArrayList<String> textList;
    private Context mContext;
    private Handler handler;
    private float mTextSize=16;
    private int mPadding=5;
    private int textColor= Color.BLACK;
    private static final int FLAG_START_AUTO_SCROLL=0;
    private static final int FLAG_STOP_AUTO_SCROLL=1;
    /**
     * -1 means nothing has been shown yet. The counter is incremented before each display, so the
     * first item shown is index 0, and taps are ignored while it is -1.
     */
    private int currentId=-1;
    private OnItemClickListener itemClickListener;
    //默认字号,默认内边距,默认字体颜色
    public void setText(float mTextSize, int mPadding, int textColor) {
        this.mTextSize = mTextSize;
        this.mPadding = mPadding;
        this.textColor = textColor;
    }

    public GunDongNoticeTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext   = context;
        textList = new ArrayList<String>();
    }
    public GunDongNoticeTextView(Context context){
        // The two-argument constructor has already set mContext and created the list.
        this(context,null);
        mContext=context;
    }

    /**
     * 初始化进出动画
     */
    public void setAnimTime(long timer){
        // Registering the factory makes the switcher build its two child TextViews through
        // makeView.
        this.setFactory(this);
        // The incoming view starts one parent width to the right and ends in place; the outgoing
        // one ends one width to the left.
        Animation inAnima = new TranslateAnimation(
                Animation.RELATIVE_TO_PARENT,1.0f,
                Animation.RELATIVE_TO_PARENT,0.0f,
                Animation.RELATIVE_TO_PARENT,0.0f,
                Animation.RELATIVE_TO_PARENT,0.0f);
        inAnima.setDuration(timer);
        //设置动画的变化速率
        inAnima.setInterpolator(new AccelerateInterpolator());
        Animation outAnima = new TranslateAnimation(
                Animation.RELATIVE_TO_PARENT,0.0f,
                Animation.RELATIVE_TO_PARENT,-1.0f,
                Animation.RELATIVE_TO_PARENT,0.0f,
                Animation.RELATIVE_TO_PARENT,0.0f);
        outAnima.setDuration(timer);
        outAnima.setInterpolator(new AccelerateInterpolator());
        setInAnimation(inAnima);
        setOutAnimation( outAnima);
    }
    /**
     * 设置每次停顿时间
     */
    public void setTextStillTime(final long time){
        handler = new Handler(){
            public void handleMessage(android.os.Message msg) {
                switch (msg.what) {
                    case FLAG_START_AUTO_SCROLL:
                        if (textList.size()>0) {
                            // With three items the counter runs 0,1,2,3,… and the shown index runs
                            // 0,1,2,0,…, wrapping indefinitely.
                            currentId++;
                            setText(textList.get(currentId%textList.size()));
                        }
                        // The tick is rescheduled even when the list is empty, so a later
                        // setTextList is picked up without restarting.
                        handler.sendEmptyMessageDelayed(FLAG_START_AUTO_SCROLL, time);
                        break;
                    case FLAG_STOP_AUTO_SCROLL:
                        // Dropping pending tick messages breaks the self-reposting chain until
                        // startAutoScroll is called again.
                        handler.removeMessages(FLAG_START_AUTO_SCROLL);
                        break;
                }

            };
        };
    }
    public void setTextList(ArrayList<String> list){
        textList.clear();
        textList.addAll(list);
        // Resetting the counter makes the next tick show the first new item and blocks taps until
        // then.
        currentId=-1;
    }
    public void startAutoScroll(){
        // handler is null until setTextStillTime has run.
        handler.sendEmptyMessage(FLAG_START_AUTO_SCROLL);
    };

    /**
     * 停止
     */
    public void stopAutoScroll(){
        handler.sendEmptyMessage(FLAG_STOP_AUTO_SCROLL);
    }
    @Override
    public android.view.View makeView() {
        TextView t = new TextView(mContext);
        t.setGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT);
        // Each entry is kept to one line and truncated with an ellipsis at the end.
        t.setMaxLines(1);
        t.setPadding(mPadding,mPadding,mPadding,mPadding);
        t.setTextColor(textColor);
        t.setTextSize(mTextSize);
        t.setEllipsize(TextUtils.TruncateAt.END);
        t.setSingleLine(true);
        t.setClickable(true);
        t.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemClickListener!=null&&textList.size()>0&&currentId!=-1) {
                    // This reports the list index of the text currently displayed. For example, a
                    // counter of 4 with 3 items gives index 1.
                    itemClickListener.onItemClick(currentId%textList.size());
                }
            }
        });
        return t;
    }
    public interface OnItemClickListener{
        void onItemClick(int id);
    }

    public void setOnItemClickListener(OnItemClickListener listener){
        itemClickListener = listener;
    }



}
