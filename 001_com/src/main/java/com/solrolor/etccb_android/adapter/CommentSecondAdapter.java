/*
 * Shows the replies to a comment as RecyclerView rows, one per ReturnMsgDataBean, and offers a
 * name, address and phone form on prize replies. onCreateViewHolder inflates a row and binds its
 * views through ButterKnife, and onBindViewHolder fills them from the bean at that position. Each
 * EditText keeps its current TextWatcher in its view tag. A recycled row can then drop the old
 * watchers before new text is set, and attach fresh ones tied to the new bean. The beans list is
 * held by reference, as passed in.
 */
package com.solrolor.etccb_android.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.solrolor.etccb_android.R;
import com.solrolor.etccb_android.bean.CommentListBean;

import java.text.SimpleDateFormat;
import java.util.List;
import java.util.Locale;

public class CommentSecondAdapter extends RecyclerView.Adapter<CommentSecondAdapter.ViewHolder> {
    private List<CommentListBean.DataBean.ReturnMsgDataBean> beans;
    Context context;
    int mode = 0;
    public CommentSecondAdapter(Context context, List<CommentListBean.DataBean.ReturnMsgDataBean> beans,int mode) {
        this.context = context;
        this.beans = beans;
        this.mode = mode;
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows, so the adapter can be created before any data arrives.
        return beans == null ? 0 : beans.size();
    }
    public void setMode(int mode) {
        this.mode = mode;
    }
    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_comment_second, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        CommentListBean.DataBean.ReturnMsgDataBean bean = beans.get(position);
        // The position is stored as a tag on the group and on the confirm button, so code holding
        // only one of those views can read which position it was last bound to.
        holder.rlGroup.setTag(position);
        holder.tv_confirm.setTag(position);

        holder.tvContent.setText(bean.getReturn_msg_info());
        // return_msg_time is parsed as a long of epoch milliseconds and formatted in the device's
        // default time zone; a non-numeric value makes parseLong throw.
        String time = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(Long.parseLong(bean.getReturn_msg_time()));
        holder.tvTime.setText(time);

        String messageStatus = bean.getReturn_msg_type();
        if (messageStatus.equals("0")) {
            //普通反馈
            holder.ll_prize.setVisibility(View.GONE);
        } else if (messageStatus.equals("1")) {
            //获奖回复
            holder.ll_prize.setVisibility(View.VISIBLE);

        }
        // The previous binding's watchers must come off before the setText calls below. Otherwise
        // setting this bean's text would fire them and write it into the previously bound bean.
        if(holder.et_name.getTag() != null && holder.et_name.getTag() instanceof TextWatcher) {
            holder.et_name.removeTextChangedListener((TextWatcher) holder.et_name.getTag());
        }
        if(holder.et_address.getTag() != null && holder.et_address.getTag() instanceof TextWatcher) {
            holder.et_address.removeTextChangedListener((TextWatcher) holder.et_address.getTag());
        }
        if(holder.et_mobile.getTag() != null && holder.et_mobile.getTag() instanceof TextWatcher) {
            holder.et_mobile.removeTextChangedListener((TextWatcher) holder.et_mobile.getTag());
        }
        String name = bean.getConnect_name();
        String address = bean.getConnect_info();
        String phone = bean.getConnect_mobile();
        // A name without the "connect_name" marker counts as already submitted: the saved values
        // are shown, the fields become read-only and the confirm button is hidden.
        if(!TextUtils.isEmpty(name) && !name.contains("connect_name")) {
            //已经提交了
            holder.et_name.setText(name);
            holder.et_address.setText(bean.getConnect_info());
            holder.et_mobile.setText(bean.getConnect_mobile());
            holder.et_name.setEnabled(false);
            holder.et_address.setEnabled(false);
            holder.et_mobile.setEnabled(false);
            holder.tv_confirm.setVisibility(View.GONE);

        } else {
            holder.et_name.setEnabled(true);
            holder.et_address.setEnabled(true);
            holder.et_mobile.setEnabled(true);
            holder.tv_confirm.setVisibility(View.VISIBLE);
            // A value still carrying its marker has the marker cut off before display.
            // "connect_name" is 12 characters, so "connect_nameabc" shows as "abc";
            // "connect_mobile" is 14, matching the phone offset.
            if (!TextUtils.isEmpty(name) && name.contains("connect_name")) {
                String sub = name.substring(12, name.length());
                holder.et_name.setText(sub);
            } else {
                holder.et_name.setText("");
            }

            if (!TextUtils.isEmpty(address) && address.contains("connect_info")) {
                String sub = address.substring(12, address.length());
                holder.et_address.setText(sub);
            } else {
                holder.et_address.setText("");
            }
            if (!TextUtils.isEmpty(phone) && phone.contains("connect_mobile")) {
                String sub = phone.substring(14, phone.length());
                holder.et_mobile.setText(sub);
            } else {
                holder.et_mobile.setText("");
            }
            // Only editable rows get a new confirm listener, built from this adapter and the
            // holder.
            holder.tv_confirm.setOnClickListener(new ConfirmClickListener(this, holder));
        }
        // New watchers are made on every binding, read-only rows included, and tied to this
        // position's bean. Each is saved as its view's tag so the next binding can remove it.
        ConnectNameWatcher nameWatcher = new ConnectNameWatcher(this, bean);
        ConnectInfoWatcher infoWatcher = new ConnectInfoWatcher(this, bean);
        ConnectMobileWatcher mobileWatcher = new ConnectMobileWatcher(this, bean);

        holder.et_name.addTextChangedListener(nameWatcher);
        holder.et_name.setTag(nameWatcher);
        holder.et_address.addTextChangedListener(infoWatcher);
        holder.et_address.setTag(infoWatcher);
        holder.et_mobile.addTextChangedListener(mobileWatcher);
        holder.et_mobile.setTag(mobileWatcher);
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.rl_group)
        LinearLayout rlGroup;
        @BindView(R.id.tv_content)
        TextView tvContent;
        @BindView(R.id.tv_time)
        TextView tvTime;
        @BindView(R.id.ll_prize)
        LinearLayout ll_prize;
        @BindView(R.id.et_address)
        EditText et_address;
        @BindView(R.id.et_mobile)
        EditText et_mobile;
        @BindView(R.id.et_name)
        EditText et_name;
        @BindView(R.id.tv_confirm)
        TextView tv_confirm;
        ViewHolder(View view) {
            super(view);
            // Fills the @BindView fields through the generated binding class; the returned
            // unbinder is not kept.
            ButterKnife.bind(this, view);
        }
    }

}
