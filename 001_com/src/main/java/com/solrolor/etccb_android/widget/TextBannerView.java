/*
 * Shows a list of notices or messages as pages in a ViewFlipper that advances on its own, with an
 * in and out animation on each flip. Construction reads the styled attributes into text and timing
 * fields, creates the flipper, attaches a click listener and starts the timer. Later, setDatas or
 * setMessageDatas rebuild the pages, and styleTextView styles each line from those fields. The
 * running and detached flags are shared by start, stop, the window callbacks and AutoScrollTask,
 * which keeps reposting itself on the view's message queue while running is true. Replacing the
 * data does not restart the timer; the next tick just shows the next page the flipper holds.
 */
package com.solrolor.etccb_android.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.support.annotation.AnimRes;
import android.text.Html;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.solrolor.etccb_android.R;
import com.solrolor.etccb_android.bean.HomeBean;
import com.solrolor.etccb_android.bean.MessageListBean;
import com.solrolor.etccb_android.listener.ItemClickListener;
import com.solrolor.etccb_android.utils.AppUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 文字广告轮播效果的View
 */
public class TextBannerView extends RelativeLayout {

    //默认翻页间隔
    private int flipInterval = 3000;
    //是否自动轮播的属性值
    private boolean autoPlay = false;
    //文字的颜色，默认为黑色。
    private int textColor = 0xFF000000;
    //文字广告的字体大小
    private int textSize = 14;
    //文字广告的对齐方式
    private int gravity = Gravity.LEFT | Gravity.CENTER_VERTICAL;
    //文字广告动画资源id
    @AnimRes
    private int inAnimRes = R.anim.anim_bottom_in;
    //文字广告消失动画资源id
    @AnimRes
    private int outAnimRes = R.anim.anim_top_out;
    //是否有动画资源id
    private boolean hasAnimType = false;
    //默认动画资源
    private int animType = 0;
    //是否有动画执行时间
    private boolean hasFlipDuration = false;
    //动画执行时间
    private int flipDuration = 1500;
    /**
     * Stays -1 unless the attribute is set. The switch in readAttributes then maps -1, like any
     * value other than 0 or 1, to Paint.ANTI_ALIAS_FLAG alone.
     */
    private int paintFlags = -1;
    /**
     * Holds the raw attribute value until readAttributes maps 0 to 3 onto Typeface constants; any
     * other value is passed unchanged to setTypeface.
     */
    private int typefaceStyle = Typeface.NORMAL;

    /**
     * True from start until stop; it keeps start from posting a second copy of flipTask, which
     * would double the flip rate.
     */
    private boolean running;
    /**
     * Set by the window callbacks so that start does nothing while the view is off the window.
     */
    private boolean detached;
    /**
     * A single shared instance, so removeCallbacks in stop can find and cancel the pending post.
     */
    private AutoScrollTask flipTask = new AutoScrollTask();
    /**
     * Holds one LinearLayout per page, added at index i by the data setters.
     */
    ViewFlipper flipper;
    private static final int   ANIM_TYPE_NONE  = 0;
    private static final int   ANIM_TYPE_SLIDE = 1;
    private static final int   ANIM_TYPE_FADE  = 2;
    private static final int     ALIGN_DEFAULT     = 0;
    private static final int     ALIGN_UNSET     = ALIGN_DEFAULT;
    private static final int     ALIGN_CENTER_ALT  = 1;
    private static final int TEXT_STYLE_NORMAL      = 0;
    private static final int TEXT_STYLE_BOLD        = 1;
    private static final int TEXT_STYLE_ITALIC      = 2;
    private static final int TEXT_STYLE_BOLD_ITALIC = 3;
    /**
     * These are the last lists passed to setDatas and setMessageDatas, stored as the same
     * references rather than copies.
     */
    List<HomeBean.DataBean.NoticeListBean> noticeList;
    List<MessageListBean.DataBean> messageList;
    ItemClickListener itemClickListener;
    /**
     * Passes null attrs, so every field keeps its initialiser default.
     */
    public TextBannerView(Context context) {
        this(context, null);
    }

    public TextBannerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        //读取布局文件属性
        readAttributes(context, attrs, 0);
    }

    /**
     * 读取布局文件属性
     *
     * @param context      context
     * @param attrs        attrs
     * @param defStyleAttr defStyleAttr
     */
    private void readAttributes(Context context, AttributeSet attrs, int defStyleAttr) {
        //自定义属性集合
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.TextBannerViewStyle, defStyleAttr, 0);
        //自动轮播间隔
        flipInterval = typedArray.getInteger(4, flipInterval);
        //是否自动轮播，默认为false;
        autoPlay = typedArray.getBoolean(5, false);
        //文字颜色 ， 默认为黑色。
        textColor = typedArray.getColor(6, textColor);
        //文字大小
        if (typedArray.hasValue(7)) {
            // getDimension returns pixels, but TextView.setTextSize(float) takes sp, so the value
            // goes back through AppUtils.pxToSp before styleTextView uses it.
            textSize = (int) typedArray.getDimension(7, textSize);
            textSize = AppUtils.pxToSp(context, textSize);
        }
        // A value of 0 picks left, 1 picks centre and 2 picks right. Any other value leaves
        // gravity at its left, vertically centred default.
        int cGravity = typedArray.getInt(3, ALIGN_DEFAULT);
         //文字的对齐方式
        switch (cGravity) {
            case ALIGN_DEFAULT: {
                gravity = Gravity.LEFT | Gravity.CENTER_VERTICAL;
                break;
            }
            case ALIGN_CENTER_ALT: {
                gravity = Gravity.CENTER;
                break;
            }
            case 2: {
                gravity = Gravity.RIGHT | Gravity.CENTER_VERTICAL;
            }
        }
        //是否设置动画执行时间
        hasFlipDuration = typedArray.hasValue(0);
        //获取动画执行时间。默认为1500毫秒
        flipDuration = typedArray.getInt(0, flipDuration);
        //是否设置动画类型。布局文件里面可设置，默认为0.
        hasAnimType = typedArray.hasValue(1);
        animType = typedArray.getInt(1, animType);
        // Only an explicit animation type of 0 reassigns the bottom-in and top-out pair; other
        // values keep the field initialisers.
        if (hasAnimType && animType == 0) {
            inAnimRes = R.anim.anim_bottom_in;
            outAnimRes = R.anim.anim_top_out;
        }
        //画笔类型
        paintFlags = typedArray.getInt(2, paintFlags);
        // For example, a value of 1 gives ANTI_ALIAS plus UNDERLINE. styleTextView later applies
        // this with setFlags, which replaces all of the paint's flags.
        switch (paintFlags) {
            case 0:
                paintFlags = Paint.ANTI_ALIAS_FLAG | Paint.STRIKE_THRU_TEXT_FLAG;
                break;
            case 1:
                paintFlags = Paint.ANTI_ALIAS_FLAG | Paint.UNDERLINE_TEXT_FLAG;
                break;
            default:
                paintFlags = Paint.ANTI_ALIAS_FLAG;
                break;
        }
        //文本样式
        typefaceStyle = typedArray.getInt(8, typefaceStyle);
        switch (typefaceStyle) {
            case TEXT_STYLE_NORMAL: {
                typefaceStyle = Typeface.NORMAL;
                break;
            }
            case TEXT_STYLE_BOLD: {
                typefaceStyle = Typeface.BOLD;
                break;
            }
            case TEXT_STYLE_ITALIC:
                typefaceStyle = Typeface.ITALIC;
                break;
            case TEXT_STYLE_BOLD_ITALIC:
                typefaceStyle = Typeface.BOLD_ITALIC;
                break;

        }
        // Recycled after the last read; the TypedArray must not be touched after this point.
        typedArray.recycle();
        //初始化
        flipper = new ViewFlipper(getContext());
        flipper.setLayoutParams(new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        addView(flipper);
        // Starts the timer during construction. detached is still false, so running becomes true,
        // and the later call to start from onAttachedToWindow does nothing.
        start();

        // The listener receives the banner itself rather than a page.
        flipper.setOnClickListener(new FlipperClickListener(this));
    }


    public void setItemOnClickListener(ItemClickListener itemOnClickListener){
        this.itemClickListener = itemOnClickListener;
    }

    /**
     * Builds one single-line page per message, with the HTML content reduced to plain text by
     * Html.fromHtml. When AppUtils.isNotEmpty rejects the list, removeAllViews is skipped and the
     * previous pages stay. The tag records that this setter filled the flipper last.
     */
    public void setMessageDatas(List<MessageListBean.DataBean> datas) {
        flipper.setTag("setMessageDatas");
        messageList = datas;
        if (AppUtils.isNotEmpty(messageList)) {
            flipper.removeAllViews();
            for (int i = 0; i < messageList.size(); i++ ) {
                LinearLayout linearLayout = new LinearLayout(getContext());
                linearLayout.setOrientation(LinearLayout.VERTICAL);
                linearLayout.setGravity(gravity);

                TextView tv1 = new TextView(getContext());
                String result = Html.fromHtml(messageList.get(i).getContent()).toString();
                styleTextView(result, tv1);
                // Set after styleTextView, so it overrides textSize and message lines are always
                // 10 sp.
                tv1.setTextSize(10);
                linearLayout.addView(tv1);
                flipper.addView(linearLayout, i);
            }
        }
    }

    /**
     * Puts two notices on each page: even indices go to singles and odd ones to doubles, so page i
     * shows notices 2i and 2i+1. With 5 notices, singles holds 0, 2 and 4 and doubles holds 1 and
     * 3, giving pages (0,1), (2,3) and (4). Each line is the first ten characters of getAddtime,
     * two spaces and the title, so an addtime shorter than ten characters makes substring throw.
     */
    public void setDatas(List<HomeBean.DataBean.NoticeListBean> datas) {
        flipper.setTag("setDatas");
        noticeList = datas;
        List<HomeBean.DataBean.NoticeListBean> singles = new ArrayList<>();
        List<HomeBean.DataBean.NoticeListBean> doubles = new ArrayList<>();
        if(AppUtils.isNotEmpty(noticeList)) {
            flipper.removeAllViews();
            for (int i = 0 ; i<noticeList.size();i++){
                if (i%2==0){
                    singles.add(noticeList.get(i));
                }else {
                    doubles.add(noticeList.get(i));
                }
            }

            // The sizes are equal only when the count is even; an odd count leaves singles one
            // item longer.
            if (singles.size() == doubles.size()) {
                for (int i = 0; i < singles.size(); i++) {
                    LinearLayout linearLayout = new LinearLayout(getContext());
                    linearLayout.setOrientation(LinearLayout.VERTICAL);
                    linearLayout.setGravity(gravity);

                    TextView tv1 = new TextView(getContext());
                    TextView tv2 = new TextView(getContext());
                    styleTextView(singles.get(i).getAddtime().substring(0,10)+"  "+singles.get(i).getTitle(), tv1);
                    styleTextView(doubles.get(i).getAddtime().substring(0,10)+"  "+doubles.get(i).getTitle(), tv2);
                    linearLayout.addView(tv1);
                    linearLayout.addView(tv2);
                    flipper.addView(linearLayout, i);
                }


            }else {
                for (int i = 0; i < singles.size(); i++) {
                    LinearLayout linearLayout = new LinearLayout(getContext());
                    linearLayout.setOrientation(LinearLayout.VERTICAL);
                    linearLayout.setGravity(gravity);

                    TextView tv1 = new TextView(getContext());
                    TextView tv2 = new TextView(getContext());
                    styleTextView(singles.get(i).getAddtime().substring(0,10)+"  "+singles.get(i).getTitle(), tv1);
                    linearLayout.addView(tv1);
                    // On the last page of an odd count only the first line is added, so
                    // doubles.get(i) never reads past its end; tv2 is created but left unused
                    // there.
                    if (i != singles.size()-1) {
                        styleTextView(doubles.get(i).getAddtime().substring(0,10)+"  "+doubles.get(i).getTitle(), tv2);
                        linearLayout.addView(tv2);
                    }
                    flipper.addView(linearLayout, i);
                }
            }
        }
    }

    /**
     * The first flip waits a full flipInterval, which is 3000 ms unless the attribute changes it.
     */
    public void start() {
        if (!running && !detached) {
            running = true;
            postDelayed(flipTask, flipInterval);
        }
    }
    /**
     * Loads new Animation objects on every call and sets flipDuration on each, which overrides the
     * duration in the resource.
     */
    private void setAnimations(@AnimRes int inAnim,
                               @AnimRes int outAnim) {
        Animation in = AnimationUtils.loadAnimation(getContext(), inAnim);
        in.setDuration(flipDuration);
        flipper.setInAnimation(in);
        Animation out = AnimationUtils.loadAnimation(getContext(), outAnim);
        out.setDuration(flipDuration);
        flipper.setOutAnimation(out);
    }

    /**
     * Keeps each entry to one line, cut with an ellipsis at the end. Because setFlags replaces all
     * paint flags, anti-aliasing survives only because every mapped paintFlags value includes it.
     */
    private void styleTextView(String text, TextView tv) {
        tv.setText(text);
        tv.setSingleLine(true);
        tv.setMaxLines(1);
        tv.setEllipsize(TextUtils.TruncateAt.END);
        tv.setTextColor(textColor);
        tv.setTextSize(textSize);
        tv.setGravity(gravity);
        tv.getPaint().setFlags(paintFlags);
        tv.setTypeface(null, typefaceStyle);
    }

    /**
     * Cancels the pending tick; start can post a new one afterwards.
     */
    public void stop() {
        if (running) {
            removeCallbacks(flipTask);
            running = false;
        }
    }

    /**
     * Each tick reapplies the animations and calls showNext, which wraps from the last page to the
     * first. It then reposts itself after flipInterval + flipDuration; for example, 3000 + 1500 =
     * 4500 ms, so each page rests for flipInterval after its animation ends.
     */
    private class AutoScrollTask implements Runnable {
        @Override
        public void run() {
            if (running) {
                setAnimations(inAnimRes, outAnimRes);
                flipper.showNext();
                postDelayed(this, flipInterval + flipDuration);
            } else {
                stop();
            }
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Cleared before start; otherwise start would refuse to restart the timer that detaching
        // stopped.
        detached = false;
        start();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Set before stop, so any start call made while detached is refused.
        detached = true;
        stop();
    }
}
