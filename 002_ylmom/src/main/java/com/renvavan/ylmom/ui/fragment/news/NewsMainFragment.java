/*
 * Shows the message home screen: two unread counters at the top and, below them, the chat
 * conversations held by the chat client. loadData asks the presenter for the counters, builds the
 * conversation list, then asks for one profile per conversation. The presenter answers through
 * loadingSuccessForData and getHandImageSuccess. Profile nicknames and photo URLs are cached in
 * two SharedPreferences files keyed by user id, and an item click reads the nickname back from
 * there before opening the chat screen.
 */
package com.renvavan.ylmom.ui.fragment.news;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.blankj.utilcode.util.SPUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.renvavan.ylmom.R;
import com.renvavan.ylmom.adapter.news.NewsMainAdapter;
import com.renvavan.ylmom.bean.news.NewsHandBean;
import com.renvavan.ylmom.bean.news.NewsNewNumBean;
import com.renvavan.ylmom.contract.news.NewsMainPresenter;
import com.renvavan.ylmom.presenter.impl.news.NewsMainPresenterImpl;
import com.renvavan.ylmom.ui.activity.base.BaseActivity;
import com.renvavan.ylmom.ui.activity.news.NewsMessageActivity;
import com.renvavan.ylmom.ui.activity.news.NewsSubActivity;
import com.renvavan.ylmom.ui.activity.news.NewsSystemActivity;
import com.renvavan.ylmom.ui.fragment.BaseFragment;

import java.util.ArrayList;
import java.util.List;

import butterknife.BindView;
import butterknife.OnClick;

/**
 * 消息首页：订阅消息、系统消息的未读数，下面是聊天会话列表
 */
public class NewsMainFragment extends BaseFragment<NewsMainPresenterImpl> implements NewsMainPresenter.View {

    @BindView(R.id.yl_news_sub_num)
    TextView ylNewsSubNum;
    @BindView(R.id.yl_news_system_num)
    TextView ylNewsSystemNum;
    @BindView(R.id.yl_news_rv)
    RecyclerView ylNewsRv;

    private NewsMainAdapter newsMainAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_news_main;
    }

    @Override
    protected void initView() {
        // The adapter starts with an empty list so the RecyclerView can be attached before any
        // conversations are loaded; loadData fills it later.
        newsMainAdapter = new NewsMainAdapter(new ArrayList<EMConversation>(), getContext());
        ylNewsRv.setLayoutManager(new LinearLayoutManager(getContext()));
        ylNewsRv.setAdapter(newsMainAdapter);
        newsMainAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                String id = newsMainAdapter.getData().get(position).conversationId();
                Bundle bundle = new Bundle();
                bundle.putString("id", id);
                // The nickname is read under the conversation id, while getHandImageSuccess stores
                // it under the inviter id, so a name is found only when the two ids match and the
                // profile reply has already arrived.
                bundle.putString("nickName", SPUtils.getInstance("module_photo_name").getString(id));
                ((BaseActivity) getActivity()).goToActivity(NewsMessageActivity.class, bundle);
            }
        });
    }

    @Override
    protected void loadData() {
        mPresenter.getNewsCount(userid);
        // only conversations with messages: the list shows each one's last message
        List<EMConversation> conversations = new ArrayList<>();
        // For example, three stored conversations of which one has no last message give a two-row
        // list.
        for (EMConversation conversation : EMClient.getInstance().chatManager().getAllConversations().values()) {
            if (conversation.getLastMessage() != null) {
                conversations.add(conversation);
            }
        }
        newsMainAdapter.setNewData(conversations);
        for (EMConversation conversation : conversations) {
            // One profile request goes out per listed conversation, so N conversations mean N
            // requests; they are sent after setNewData, so the rows already exist when replies
            // arrive.
            mPresenter.getHandImage(userid, conversation.conversationId());
        }
    }

    @Override
    protected NewsMainPresenterImpl setPresenter() {
        return new NewsMainPresenterImpl();
    }

    @OnClick({R.id.yl_news_sub, R.id.yl_news_system})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.yl_news_sub:
                ((BaseActivity) getActivity()).goToActivity(NewsSubActivity.class, null);
                break;
            case R.id.yl_news_system:
                ((BaseActivity) getActivity()).goToActivity(NewsSystemActivity.class, null);
                break;
            default:
                break;
        }
    }

    @Override
    public void loadingSuccessForData(NewsNewNumBean.DataBean data) {
        ylNewsSubNum.setText(data.getSubnum());
        ylNewsSystemNum.setText(data.getSysnum());
    }

    @Override
    public void getgetNewsCountFail() {

    }

    @Override
    public void getHandImageSuccess(NewsHandBean.DataBean dataBean) {
        SPUtils.getInstance("module_photo_name").put(dataBean.getInviter(), dataBean.getNickname());
        SPUtils.getInstance("module_photo").put(dataBean.getInviter(), dataBean.getPhotourl());
        // Each profile reply rebinds the whole list, so with N conversations the list is redrawn
        // up to N times.
        newsMainAdapter.notifyDataSetChanged();
    }

    @Override
    public void getHandImageFail() {

    }
}
