/*
 * Builds a home screen with a banner carousel, paged grids of function icons and a recommendation
 * list, all filled from one home API response, plus a toolbar and pull-to-refresh. initView binds
 * the views, sets up every adapter over empty lists and looks for an NFC tag. initData and
 * onRefresh fetch the home data, and the response refills those same lists before notifying the
 * adapters. onResume separately fetches the user's cards and keeps the first one for later
 * navigation. Taps on banners, icons and recommendations follow one rule: type 1 runs a built-in
 * function by code, sometimes after login, and any other type opens the code as a URL.
 */
package com.solrolor.etccb_android.ui.etc;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.nfc.NfcAdapter;
import android.nfc.Tag;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.example.utilslib.DialogTool;
import com.example.utilslib.SPUtils;
import com.example.utilslib.ScreenUtils;
import com.jude.rollviewpager.OnItemClickListener;
import com.jude.rollviewpager.RollPagerView;
import com.jude.rollviewpager.adapter.StaticPagerAdapter;
import com.jude.rollviewpager.hintview.ColorPointHintView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.solrolor.etccb_android.MainActivity;
import com.solrolor.etccb_android.R;
import com.solrolor.etccb_android.WebViewActivity;
import com.solrolor.etccb_android.bean.CardBean;
import com.solrolor.etccb_android.bean.HomeBean;
import com.solrolor.etccb_android.bean.MyCardMdL;
import com.solrolor.etccb_android.common.GlobalData;
import com.solrolor.etccb_android.ui.my.LoginActivity;
import com.solrolor.etccb_android.utils.BaseCallBack;
import com.solrolor.etccb_android.webservice.BaseETCWS;
import com.solrolor.etccb_android.webservice.ETCWS;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

/**
 * 首页
 */
public class ETCFragment extends BaseETCNewFragment implements OnRefreshListener {
    private static final String TAG = "ETCFragment";
    @BindView(R.id.rollviewpager)
    RollPagerView rollviewpager;
    @BindView(R.id.viewPager)
    ViewPager viewPager;
    @BindView(R.id.recycler_recommend)
    RecyclerView recyclerRecommend;
    private boolean isPrepared;
    /**
     * Shared by reference with slideAdapter, so clearing and refilling it in place updates the
     * carousel after notifyDataSetChanged.
     */
    private List<HomeBean.DataBean.SliderBean> sliderList;
    private SlideAdapter slideAdapter;
    /**
     * Each inner list is one ViewPager page of function icons, produced by split in groups of
     * eight.
     */
    private List<List<HomeBean.DataBean.AppfuncBean>> menuList;
    private MyAdapter viewPagerAdapter;
    /**
     * Shared by reference with recommendAdapter; it is filled in place, never reassigned.
     */
    private List<HomeBean.DataBean.HometableBean> recommendList;
    private CommonAdapter<HomeBean.DataBean.HometableBean> recommendAdapter;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    Unbinder unbinder;
    private MainActivity mActivity;
    /**
     * NFC tag picked up in initDataTag; it is only checked for null before the recharge flow
     * forwards getNfc().getTag().
     */
    private Tag tag;

    /**
     * First card from the most recent successful card request; it stays null until a request
     * returns at least one card and is never cleared afterwards.
     */
    private CardBean cardMdL;

    /**
     * Attaches an empty argument bundle, so any later getArguments() call on this fragment returns
     * a bundle rather than null.
     */
    public static ETCFragment newInstance() {
        Bundle bundle = new Bundle();
        ETCFragment fragment = new ETCFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_etc, container, false);
        // Binding must run before initToolBar and bindingView, because both use fields that
        // ButterKnife fills here.
        unbinder = ButterKnife.bind(this, view);
        // mActivity is used lazily by click listeners and HTTP callbacks for the token, headers,
        // loading spinner and toasts, so it must be set here.
        mActivity = ((MainActivity) getActivity());
        initToolBar();

        bindingView();
        initDataTag();
        return view;
    }

    @Override
    protected void initData() {
        Log.d(TAG, "initData: ");
        // Same endpoint as onRefresh; both go through httpMenuRequest, which replaces all three
        // lists.
        httpMenuRequest("http://etc-service.example/api/home/apphome/home");
    }

    private void initToolBar() {
        ImageView logo = new ImageView(getActivity());
        logo.setImageResource(R.mipmap.etc_on_btn);
        // The logo is added as a centred child view of the toolbar rather than set as its logo.
        Toolbar.LayoutParams params = new Toolbar.LayoutParams(Toolbar.LayoutParams.WRAP_CONTENT, Toolbar.LayoutParams.WRAP_CONTENT);
        params.gravity = Gravity.CENTER_HORIZONTAL;
        toolbar.addView(logo, params);
        toolbar.inflateMenu(R.menu.menu_email);
        // The listener ignores which item was tapped, so any item from menu_email opens
        // HighNewsActivity.
        toolbar.setOnMenuItemClickListener(new Toolbar.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                startActivity(new Intent(getActivity(), HighNewsActivity.class));
                return false;
            }
        });
    }

    /**
     * If a tag is found, either from the bundle lookup or from the hosting activity's launch
     * intent under NfcAdapter.EXTRA_TAG, it is kept and also handed to getNfc() so that the
     * recharge flow can pass it on.
     */
    private void initDataTag() {
        Bundle arguments = new Bundle();
        tag = arguments.getParcelable(GlobalData.EXTRA_NFC_TAG);
        if (tag == null) {
            tag = getActivity().getIntent().getParcelableExtra(NfcAdapter.EXTRA_TAG);
        }
        if (tag != null) {
            getNfc().setTag(tag);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        //get card data
        getMyCardRequest(BaseETCWS.getWholeUrl(ETCWS.fetchMyCards));
    }

    /**
     * Sets up the views and adapters over empty lists; httpMenuRequest later fills those lists in
     * place.
     */
    private void bindingView() {
        Log.d(TAG, "initView: ");
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setEnableLoadmore(false);
        sliderList = new ArrayList<>();
        //设置广告滚动的宽高比例
        rollviewpager.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ScreenUtils.getScreenWidth(getActivity()) * 2 / 5));
        //设置小圆点
        rollviewpager.setHintView(new ColorPointHintView(getActivity(), Color.WHITE, Color.GRAY));
        //设置适配器
        slideAdapter = new SlideAdapter(sliderList);
        rollviewpager.setAdapter(slideAdapter);
        rollviewpager.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // Appslider_type 1 means Appslider_code is a function code for intentSysFunction;
                // any other type treats the code as a web URL.
                if (sliderList.get(position).getAppslider_type() == 1) {
                    // A login-only item with no token in MainActivity sends the user to
                    // LoginActivity instead of running the function.
                    if (sliderList.get(position).getAppslider_islogin() == 1 && TextUtils.isEmpty(mActivity.getToken())) {
                        Intent intent = new Intent(getActivity(), LoginActivity.class);
                        startActivity(intent);
                    } else {
                        intentSysFunction(sliderList.get(position).getAppslider_code());
                    }
                } else {
                    Intent intent = new Intent(getActivity(), WebViewActivity.class);
                    intent.putExtra("title", sliderList.get(position).getAppslider_title());
                    intent.putExtra("url", sliderList.get(position).getAppslider_code());
                    startActivity(intent);
                }
            }
        });
        menuList = new ArrayList<>();
        viewPagerAdapter = new MyAdapter(menuList);
        viewPager.setAdapter(viewPagerAdapter);
        viewPager.setFocusable(false);
        // Turns off the list's own vertical scrolling.
        recyclerRecommend.setLayoutManager(new LinearLayoutManager(getActivity()) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        recommendList = new ArrayList<>();
        // Each row shows a title and an image that Glide loads from Hometable_picurl.
        recommendAdapter = new CommonAdapter<HomeBean.DataBean.HometableBean>(getActivity(), R.layout.recycler_recommend_item, recommendList) {
            @Override
            protected void convert(ViewHolder holder, HomeBean.DataBean.HometableBean homeBean, int position) {
                ImageView imgView = holder.getView(R.id.iv_img);
                holder.setText(R.id.tv_title, homeBean.getHometable_title());
                Glide.with(mContext)
                        .load(homeBean.getHometable_picurl())
                        .into(imgView);
            }
        };
        recommendAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // Uses the same type, login and URL rule as the banner click, applied to the
                // Hometable fields.
                if (recommendList.get(position).getHometable_type() == 1) {
                    if (recommendList.get(position).getHometable_islogin() == 1 && TextUtils.isEmpty(mActivity.getToken())) {
                        Intent intent = new Intent(getActivity(), LoginActivity.class);
                        startActivity(intent);
                    } else {
                        intentSysFunction(recommendList.get(position).getHometable_code());
                    }
                } else {
                    Intent intent = new Intent(getActivity(), WebViewActivity.class);
                    intent.putExtra("title", recommendList.get(position).getHometable_title());
                    intent.putExtra("url", recommendList.get(position).getHometable_code());
                    startActivity(intent);
                }
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                // Returning false means long presses are not consumed.
                return false;
            }
        });
        recyclerRecommend.setAdapter(recommendAdapter);
        recyclerRecommend.setFocusable(false);
    }

    /**
     * Shows the loading spinner, sends a GET with headers built by MainActivity, and on success
     * replaces all three lists. The request is tagged with this fragment so that onDestroyView can
     * cancel it.
     */
    private void httpMenuRequest(String url) {
        mActivity.showLoading();
        Map<String, String> param = new HashMap<>();
        OkHttpUtils.get().url(url).tag(this)
                .headers(mActivity.getHeader(param))
                .params(param)
                .build().execute(new BaseCallBack<HomeBean>() {
            @Override
            public void onError(Call call, Exception e, int id) {
                mActivity.dismissLoading();
                // After onDestroyView, ButterKnife's unbind nulls the bound views, so a late
                // callback stops here instead of touching them. The loading spinner is dismissed
                // first, either way.
                if (refreshLayout == null) return;
                refreshLayout.finishRefresh();
                mActivity.showToast("网络请求失败");

                Log.d(TAG, "onError: " + e.getMessage());
            }

            @Override
            public void onResponse(HomeBean response, int id) {
                mActivity.dismissLoading();
                if (refreshLayout == null) return;
                refreshLayout.finishRefresh();
                // Code 0 means success; any other code only shows the server's message and leaves
                // the current content in place.
                if (response.getCode() == 0) {
                    sliderList.clear();
                    sliderList.addAll(response.getData().getSlider());
                    slideAdapter.notifyDataSetChanged();
                    menuList.clear();
                    // The function list is cut into pages of eight, and MyAdapter shows each page
                    // as a four-column grid, so each page has at most two rows.
                    menuList.addAll(split(response.getData().getAppfunc(), 8));
                    viewPagerAdapter.notifyDataSetChanged();
                    recommendList.clear();
                    recommendList.addAll(response.getData().getHometable());
                    recommendAdapter.notifyDataSetChanged();
                } else {
                    mActivity.showToast(response.getMsg());
                }
            }
        });
    }

    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        httpMenuRequest("http://etc-service.example/api/home/apphome/home");
    }

    /**
     * Pager adapter whose pages are grids of function icons, one page per inner list of the shared
     * menuList.
     */
    class MyAdapter extends PagerAdapter {

        private List<List<HomeBean.DataBean.AppfuncBean>> viewpagerlist;

        public MyAdapter(List<List<HomeBean.DataBean.AppfuncBean>> viewpagerlist) {
            this.viewpagerlist = viewpagerlist;
        }

        /**
         * 返回ViewPager的数量
         *
         * @return
         */
        @Override
        public int getCount() {
            return viewpagerlist.size();
        }

        /**
         * 用来判断即将显示的界面和先前已经生成的界面是否是一个
         *
         * @param view
         * @param o
         * @return
         */
        @Override
        public boolean isViewFromObject(View view, Object o) {
            // instantiateItem returns the page view itself as the key object, so comparing
            // identity is enough.
            return view == o;
        }

        /*
         * 生成每一项界面的对象
         */
        @Override
        public Object instantiateItem(final ViewGroup container, final int position) {
            RecyclerView gridRecyclerView = new RecyclerView(getActivity());
            // Four columns with vertical scrolling turned off, so a full page of eight icons lays
            // out as two rows of four.
            gridRecyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 4) {
                @Override
                public boolean canScrollVertically() {
                    return false;
                }
            });
            CommonAdapter<HomeBean.DataBean.AppfuncBean> gridAdapter = new CommonAdapter<HomeBean.DataBean.AppfuncBean>(getActivity(), R.layout.recycler_menu_item, viewpagerlist.get(position)) {
                @Override
                protected void convert(ViewHolder holder, HomeBean.DataBean.AppfuncBean bean, int pos) {
                    ImageView imgView = holder.getView(R.id.iv_icon);
                    TextView tvName = holder.getView(R.id.tv_name);

                    Glide.with(mContext)
                            .load(bean.getAppfunc_picurl())
                            .into(imgView);
                    tvName.setText(bean.getAppfunc_title());


                }
            };
            gridRecyclerView.setAdapter(gridAdapter);
            gridAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(View view, RecyclerView.ViewHolder holder, int myPosition) {
                    // position is the page index captured from instantiateItem and myPosition is
                    // the index within that page, so together they pick the tapped function. The
                    // type, login and URL rule is the same as for banners.
                    if (viewpagerlist.get(position).get(myPosition).getAppfunc_type() == 1) {
                        if (viewpagerlist.get(position).get(myPosition).getAppfunc_islogin() == 1 && TextUtils.isEmpty(mActivity.getToken())) {
                            Intent intent = new Intent(getActivity(), LoginActivity.class);
                            startActivity(intent);
                        } else {
                            intentSysFunction(viewpagerlist.get(position).get(myPosition).getAppfunc_code());
                        }
                    } else {
                        Intent intent = new Intent(getActivity(), WebViewActivity.class);
                        intent.putExtra("title", viewpagerlist.get(position).get(myPosition).getAppfunc_title());
                        intent.putExtra("url", viewpagerlist.get(position).get(myPosition).getAppfunc_code());
                        startActivity(intent);
                    }
                }

                @Override
                public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                    return false;
                }
            });
            container.addView(gridRecyclerView);
            return gridRecyclerView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Undoes the addView from instantiateItem, so the ViewPager holds only the pages it
            // keeps alive.
            container.removeView((View) object);
        }

        private Map<Integer, Integer> map = new HashMap<>(2);
    }

    /**
     * Cuts resList into consecutive chunks of count items, with the leftover items in a final
     * shorter chunk. A null list or a count below 1 gives null. A list no longer than count is
     * added as is, not copied, so an empty list yields one empty page.
     */
    private static <T> List<List<T>> split(List<T> resList, int count) {

        if (resList == null || count < 1)
            return null;
        List<List<T>> ret = new ArrayList<List<T>>();
        int size = resList.size();
        if (size <= count) { //数据量不足count指定的大小
            ret.add(resList);
        } else {
            // With 19 items and count 8: pre = 2 full chunks and last = 3, so the result is sized
            // [8, 8, 3].
            int pre = size / count;
            int last = size % count;
            //前面pre个集合，每个大小都是count个元素
            for (int i = 0; i < pre; i++) {
                List<T> itemList = new ArrayList<T>();
                for (int j = 0; j < count; j++) {
                    // Chunk i takes items i*count through i*count+count-1, so chunk 1 with count 8
                    // takes items 8 to 15.
                    itemList.add(resList.get(i * count + j));
                }
                ret.add(itemList);
            }
            //last的进行处理
            if (last > 0) {
                List<T> itemList = new ArrayList<T>();
                for (int i = 0; i < last; i++) {
                    // The remainder starts right after the full chunks, at index pre*count; for 19
                    // items this covers items 16 to 18.
                    itemList.add(resList.get(pre * count + i));
                }
                ret.add(itemList);
            }
        }
        return ret;
    }

    /**
     * Carousel adapter that builds a new center-cropped ImageView for each slide and loads the
     * picture URL into it with Glide.
     */
    private class SlideAdapter extends StaticPagerAdapter {
        private List<HomeBean.DataBean.SliderBean> mlist;

        private SlideAdapter(List<HomeBean.DataBean.SliderBean> list) {
            mlist = list;
        }

        @Override
        public View getView(ViewGroup container, int position) {
            // Uses the application context for the view and for Glide.
            ImageView imageView = new ImageView(getActivity().getApplicationContext());
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            Glide.with(getActivity().getApplicationContext()).load(mlist.get(position).getAppslider_picurl()).into(imageView);
            return imageView;
        }

        @Override
        public int getCount() {
            return mlist.size();
        }
    }


    /**
     * Maps a function code from the server to a screen. Codes it does not know fall to default and
     * do nothing, so a tap on such an item has no effect.
     */
    private void intentSysFunction(String code) {
        switch (code) {
            case "ETCJTK":
                Log.d(TAG, "获取用户唯一id: " + mActivity.getUserId_2());
                startActivity(new Intent(getActivity(), ETCCardListActivity.class));
                break;
            case "ETCFWWD":
                startActivity(new Intent(getActivity(), ServicePlaceActivity.class));
                break;
            case "ETCJTKCZ":
                Bundle bundle = new Bundle();
                bundle.putString("type", "charge");
                Intent mIntent = null;

                // A device with NFC uses the NFC scanner, forwarding the stored tag when one was
                // picked up; otherwise it uses the Bluetooth LE scanner. In both cases the type
                // extra is "charge".
                if (isNfcSupport()) {
                    if (tag != null) {
                        bundle.putParcelable("NFC_TAG", getNfc().getTag());
                    }
                    mIntent = new Intent(mActivity, ETCNFCScanActivity.class);
                    mIntent.putExtras(bundle);
                    startActivity(mIntent);
                } else {
                    mIntent = new Intent(mActivity, ETCBleScanActivity.class);
                    mIntent.putExtras(bundle);
                    startActivity(mIntent);
                }
                break;
            case "ETCJTKQC":
                Intent intent;
                // This check reads the token from SPUtils, not mActivity.getToken(). Without a
                // token the user goes to login; otherwise the scan screen opens with type "load",
                // through NFC or BLE as for recharge.
                if(TextUtils.isEmpty((String) SPUtils.get(getActivity(),"token",""))){
                    intent = new Intent(getActivity(),LoginActivity.class);
                }else{
                    Bundle bundle2 = new Bundle();
                    bundle2.putString("type", "load");
                    intent = null;
                    if (isNfcSupport()) {
                        intent = new Intent(getActivity(), ETCNFCScanActivity.class);
                    } else {
                        intent = new Intent(getActivity(), ETCBleScanActivity.class);
                    }
                    intent.putExtras(bundle2);
                }

                startActivity(intent);
                break;
            case "ETCZYSX":
                Intent intebt1 = new Intent(getActivity(), WebViewActivity.class);
                intebt1.putExtra("title", "注意事项");
                intebt1.putExtra("url", "http://etc-service.example/portal/highway/precaution");
                startActivity(intebt1);
                break;
            case "ETCHMD":
                startActivity(new Intent(getActivity(), BlackListActivity.class));
                break;
            case "ETCTXJL":
                // Without a cached card the user is sent to bind one. Otherwise the first card
                // from getMyCardRequest is passed under "jdCardbean".
                if (cardMdL == null) {
                    Intent intent1 = new Intent(getActivity(), BindingCardActivity.class);
                    startActivity(intent1);
                } else {
                    Bundle mBundle = new Bundle();
                    mBundle.putSerializable("jdCardbean", cardMdL);
                    Intent mIntent1 = new Intent(mActivity, ETCChooseCardActivity.class);
                    mIntent1.putExtras(mBundle);
                    startActivity(mIntent1);
                }
                break;
            case "12122":
                CallUpDialog();
                break;
            default:
                break;
        }
    }

    /**
     * Shrinks the text size 1 px at a time until the text fits winWidth minus padding and a 10 px
     * margin. For example, a width of 400 with 20 px padding on each side leaves 350 px, so text
     * measuring 380 px keeps shrinking until it measures 350 or less. The TextPaint copy keeps the
     * view's own paint untouched while measuring.
     */
    private void adjustTvTextSize(TextView v, int winWidth, String text) {
        int widthOffset = 10;
        int outParam = winWidth - v.getPaddingLeft() - v.getPaddingRight() - widthOffset;
        // If padding and margin use up the whole width, nothing could fit, so the size is left
        // unchanged rather than shrinking without end.
        if (outParam <= 0) return;

        TextPaint paint = new TextPaint(v.getPaint()); // 这里是获取TextView的画笔对象
        float textSize = paint.getTextSize();

        float textLen = paint.measureText(text);
        while (textLen > outParam) {
            textSize -= 1;
            paint.setTextSize(textSize);
            textLen = paint.measureText(text);
        }
        // Pixel units are used because textSize came from the paint in pixels; the default sp unit
        // would scale it again.
        v.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
    }

    private void CallUpDialog() {
        // Confirming opens the dialer through ACTION_DIAL with the number in the tel: URI already
        // filled in; the user still has to place the call.
        DialogTool.createConfirmDialog(getActivity(), "拨打救援电话", "12122", "拨打", "取消",
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Uri ul = Uri.parse("tel:" + "043112122");
                        Intent it = new Intent(Intent.ACTION_DIAL, ul);
                        startActivity(it);
                    }
                }, null, -1).show();
    }

    /**
     * Posts the stored user id with page 1 and a page size of 10, then caches the first returned
     * card in cardMdL.
     */
    private void getMyCardRequest(String url) {
        mActivity.showLoading();
        Map<String, String> param = new HashMap<>();
        param.put("uuid", SPUtils.get(getActivity(), "id", "").toString());
        param.put("pageNo", "1");
        param.put("pageSize", "10");

        OkHttpUtils
                .post()
                .url(url)
                .tag(this)
                .headers(mActivity.getHeader(param))
                .params(param)
                .build()
                .execute(new BaseCallBack<MyCardMdL>() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        mActivity.dismissLoading();
                        mActivity.showToast("网络请求失败");
                        Log.d(TAG, "onError: " + e.getMessage());
                    }

                    @Override
                    public void onResponse(MyCardMdL result, int id) {
                        mActivity.dismissLoading();
                        // Only an "OK" status (case ignored) with a non-empty list replaces
                        // cardMdL. Errors and empty results keep the previous value.
                        if ("OK".equalsIgnoreCase(result.getStatus())) {
                            List<CardBean> mCardInfo = result.getData();
                            if (mCardInfo != null && mCardInfo.size() > 0) {
                                cardMdL = mCardInfo.get(0);
                            }
                        }
                    }
                });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cancels any request still running under this fragment's tag before unbinding, so fewer
        // callbacks arrive after the views are gone.
        OkHttpUtils.getInstance().cancelTag(this);
        unbinder.unbind();
    }
}
