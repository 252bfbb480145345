/*
 * Shows the friend-circle list, with a header of shortcuts and a letter bar for jumping through
 * it. A refresh starts with the presenter's getNewsCount. Its success callback requests the circle
 * list and updates MainActivity's circle count and the new-friend dot. The list callback then
 * sorts friends into LETTERS order, fills the adapter, and caches each inviter's photo URL and
 * remark. Refreshes come from loadData, from the fragment becoming visible, from onResume while
 * isFirst is false, and from RxBus events with code 1300. refrshSubscription holds the RxBus
 * subscription until onDestroy.
 */
package com.renvavan.ylmom.ui.fragment.circle;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.blankj.utilcode.util.SPUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.renvavan.ylmom.R;
import com.renvavan.ylmom.adapter.circle.CircleListAdapter;
import com.renvavan.ylmom.bean.circle.CircleListBean;
import com.renvavan.ylmom.bean.news.NewsNewNumBean;
import com.renvavan.ylmom.contract.circle.CircleListPresenter;
import com.renvavan.ylmom.presenter.impl.circle.CircleListPresenterImpl;
import com.renvavan.ylmom.rx.RxBus;
import com.renvavan.ylmom.ui.activity.MainActivity;
import com.renvavan.ylmom.ui.activity.base.BaseActivity;
import com.renvavan.ylmom.ui.activity.circle.CircleAddActivity;
import com.renvavan.ylmom.ui.activity.circle.CircleHomeActivity;
import com.renvavan.ylmom.ui.activity.circle.CircleNearbyActivity;
import com.renvavan.ylmom.ui.activity.circle.CircleNewFriendActivity;
import com.renvavan.ylmom.ui.fragment.BaseFragment;
import com.renvavan.ylmom.utils.LogUtil;
import com.renvavan.ylmom.view.CityPicker.view.SideLetterNoCityBar;
import com.renvavan.ylmom.view.QuickIndexBar;

import java.util.ArrayList;
import java.util.List;

import rx.Subscription;
import rx.functions.Action1;
import rx.subscriptions.CompositeSubscription;

public class CircleMainFragment extends BaseFragment<CircleListPresenterImpl> implements CircleListPresenter.View, SideLetterNoCityBar.OnLetterChangedListener {
    @BindView(R.id.yl_me_circle_main_rv)
    RecyclerView ylMeCircleMainRv;
    private CircleListAdapter circleListAdapter;
    /**
     * Never assigned in this class, so the adapter is built from this value and first gets rows
     * from setNewData.
     */
    private List<CircleListBean.DataBean> data;
    @BindView(R.id.yl_circle_qib)
    QuickIndexBar ylCircleQib;
    @BindView(R.id.yl_circle_tv_letter)
    TextView ylCircleTvLetter;
    private View mHeaderView;
    /**
     * Sets the group order of the list. A friend whose letter is not exactly one of these strings
     * is left out of the list. "↑" and "☆" from the index bar are handled separately in initView.
     */
    private static final String[] LETTERS = new String[]{"A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L", "M",
            "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z","#"};
    private ImageView friendCount;
    /**
     * onResume skips its refresh while this is true. Both onResume and initView set it to false.
     */
    private boolean isFirst = true;

    @Override
    protected CircleListPresenterImpl setPresenter() {
        return new CircleListPresenterImpl();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (!isFirst && mPresenter != null) {
            mPresenter.getNewsCount(userid);
        }
        isFirst = false;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // The pager can call this before the presenter exists, hence the null check.
        if (getUserVisibleHint()) {// 判断当前Fragment是否可见
            if (mPresenter != null) {
                mPresenter.getNewsCount(userid);
            }
        }
    }

    private void regestRxBus() {
        // Once the composite exists, later calls register nothing, so only one 1300 listener is
        // ever added.
        if (refrshSubscription == null) {
            Subscription mSubscription = RxBus.getDefault()
                    .toObservable(1300, String.class)
                    .subscribe(new Action1<String>() {
                        @Override
                        public void call(String s) {

                            if (CircleMainFragment.this.mPresenter != null) {
                                ((CircleListPresenterImpl) CircleMainFragment.this.mPresenter).getNewsCount(userid);
                                CircleMainFragment.this.setState(4);
                            }
                        }
                    });
            if (refrshSubscription == null) {
                //建立与订阅发布的桥梁
                refrshSubscription = new CompositeSubscription();
            }
            refrshSubscription.add(mSubscription);//将订阅返回的订阅者添加进订阅桥梁，便于后面取消订阅和解除绑定
        }
    }

    @Override
    protected void loadData() {
        mPresenter.getNewsCount(userid);
    }


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_circle_main;
    }

    @Override
    protected void initView() {
        regestRxBus();

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        ylMeCircleMainRv.setLayoutManager(linearLayoutManager);
        circleListAdapter = new CircleListAdapter(data, getContext());
        ylMeCircleMainRv.setAdapter(circleListAdapter);
        //添加HeaderView
        mHeaderView = View.inflate(getActivity(), R.layout.hand_circle_view, null);
        circleListAdapter.addHeaderView(mHeaderView);
        circleListAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Bundle bundle = new Bundle();
                bundle.putString("pUsid", circleListAdapter.getData().get(position).getFriendid());
                ((BaseActivity) getActivity()).goToActivity(CircleHomeActivity.class, bundle);

            }
        });
        showQuickIndexBar(true);
        ylCircleQib.setOnLetterUpdateListener(new QuickIndexBar.OnLetterUpdateListener() {
            @Override
            public void onLetterUpdate(String letter) {
                showLetter(letter);
                // Both "↑" and "☆" jump to the top, where the header row sits at position 0.
                if ("↑".equalsIgnoreCase(letter)) {
                    ylMeCircleMainRv.scrollToPosition(0);
                    // scrollToPosition alone only brings the row into view. The offset call also
                    // aligns it with the top edge.
                    linearLayoutManager.scrollToPositionWithOffset(0,0);
                } else if("☆".equalsIgnoreCase(letter)){
                    ylMeCircleMainRv.scrollToPosition(0);
                    linearLayoutManager.scrollToPositionWithOffset(0,0);
                }else {
                    // Finds the first friend whose letter matches, which is the start of that
                    // group because the list is sorted by LETTERS. For example, in [A, A, C] the
                    // letter "C" gives i = 2 and scrolls to row 3. A letter with no friends causes
                    // no scroll.
                    List<CircleListBean.DataBean> data = circleListAdapter.getData();
                    for (int i = 0; i < data.size(); i++) {
                        CircleListBean.DataBean friend = data.get(i);
                        // Appending "" turns a null letter into the string "null" instead of
                        // throwing.
                        String c = friend.getLetter() + "";
                        if (c.equalsIgnoreCase(letter)) {
                            // +1 skips the header view
                            ylMeCircleMainRv.scrollToPosition(i + 1);
                            linearLayoutManager.scrollToPositionWithOffset(i+1,0);
                            LogUtil.i("C=====" + c+"---l-"+letter+"++++i+++"+i);
                            break;
                        }
                    }
                }
            }

            @Override
            public void onLetterCancel() {
                hideLetter();
            }
        });
        initHandViewClick();
        isFirst = false;
    }

    /**
     * Must run after mHeaderView is inflated. friendCount is the header dot that
     * getNewsCountSuccess shows or hides.
     */
    private void initHandViewClick() {

        mHeaderView.findViewById(R.id.yl_circle_add).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((BaseActivity) getActivity()).goToActivity(CircleAddActivity.class, null);
            }
        });
        mHeaderView.findViewById(R.id.yl_circle_new_friend).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((BaseActivity) getActivity()).goToActivity(CircleNewFriendActivity.class, null);
            }
        });
        mHeaderView.findViewById(R.id.yl_circle_nearby).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((BaseActivity) getActivity()).goToActivity(CircleNearbyActivity.class, null);
            }
        });
        friendCount = mHeaderView.findViewById(R.id.yl_circle_new_friend_iv);
    }

    private CompositeSubscription refrshSubscription;

    @Override
    public void onLetterChanged(String letter) {

    }

    private void showLetter(String letters) {
        ylCircleTvLetter.setVisibility(View.VISIBLE);
        ylCircleTvLetter.setText(letters);
    }

    private void hideLetter() {
        ylCircleTvLetter.setVisibility(View.GONE);
    }

    public void showQuickIndexBar(boolean show) {
        // Guards against calls made before the view fields are bound.
        if (ylCircleQib != null) {
            ylCircleQib.setVisibility(show ? View.VISIBLE : View.GONE);
            ylCircleQib.invalidate();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Ends the RxBus listener, so 1300 events after destruction no longer reach the presenter.
        if (refrshSubscription != null && refrshSubscription.hasSubscriptions()) {
            refrshSubscription.unsubscribe(); //取消订阅
        }
    }

    @Override
    public void loadingSuccessForData(List<CircleListBean.DataBean> mData) {
        // The loop is 27 × n case-sensitive comparisons, and each group keeps the server order.
        // For example, letters [B, A, #, b] become [A, B, #], and "b" is dropped.
        int dataSize = mData.size();

        int letterSize = LETTERS.length;
        List<CircleListBean.DataBean> mDataSort = new ArrayList<>();
        // Group the friends by initial letter in LETTERS order
        for (int j=0;j<letterSize;j++){
            for (int i = 0; i < dataSize; i++) {
                if (LETTERS[j].equals(mData.get(i).getLetter())) {
                    mDataSort.add(mData.get(i));
                }
            }
        }

        circleListAdapter.setNewData(mDataSort);
        circleListAdapter.notifyDataSetChanged();
        // Loops over the unsorted mData, so friends dropped from the list are still cached. Keys
        // are "user" plus the inviter: the photo URL goes into the "module_photo" store and the
        // remark into "module_photo_name".
        for (int i = 0; i < dataSize; i++) {
            SPUtils.getInstance("module_photo").put("user"+mData.get(i).getInviter(),mData.get(i).getPhototurl());
            SPUtils.getInstance("module_photo_name").put("user"+mData.get(i).getInviter(),mData.get(i).getRemark());

        }

    }

    @Override
    public void getCircleListFail(String msg) {

    }

    @Override
    public void getCircleListIsEmpty() {

    }

    @Override
    public void getNewsCountSuccess(NewsNewNumBean newsNewNumBean) {
        LogUtil.i("CIRCLE_-----getNewsCountSuccess--");
        // Every successful count also reloads the circle list, so each refresh path refreshes
        // both.
        mPresenter.getCircleList(userid, "0");
        String newFriend = newsNewNumBean.getData().getNewfriends();
        // A null or empty count leaves the badge and dot as they are. "3" sets the badge to 3 and
        // shows the dot, while "0" sets it to 0 and hides the dot.
        if (!TextUtils.isEmpty(newFriend)) {
            ((MainActivity) getActivity()).updateCircleCount(Integer.parseInt(newFriend));
            if (Integer.parseInt(newFriend) > 0) {
                friendCount.setVisibility(View.VISIBLE);
            } else {
                friendCount.setVisibility(View.GONE);
            }
        }
    }

}
