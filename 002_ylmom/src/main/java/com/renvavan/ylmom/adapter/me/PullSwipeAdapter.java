/*
 * Supplies bank card rows to a ListView-style widget through the BaseAdapter contract. Besides the
 * list, it keeps a position-to-Boolean check map and checkbox flags, which callers set and read
 * through initCheck, showBox and getMap. getView inflates item_me_me_bank_card only for a new row
 * and otherwise reuses the view, getting its holder back from the tag.
 */
package com.renvavan.ylmom.adapter.me;

import android.content.Context;
import android.content.pm.PackageManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.renvavan.ylmom.R;
import com.renvavan.ylmom.bean.me.MeMoneyBankCardBean;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PullSwipeAdapter extends BaseAdapter {
    public int status;
    ViewHolder holder = null;
    /**
     * Keys are row positions, not card identities.
     */
    public Map<Integer, Boolean> isCheck = new HashMap<Integer, Boolean>();
    public boolean readFlage = false;
    public boolean flage = false;
    private LayoutInflater mInflater;
    private Context context;
    private List<MeMoneyBankCardBean.DataBean> objects;
    private PackageManager packageManager;
    private int mSelect;

    public PullSwipeAdapter(Context context, PackageManager packageManager, List<MeMoneyBankCardBean.DataBean> mAppList) {
        super();
        this.context = context;
        this.packageManager = packageManager;
        this.objects = mAppList;
        mInflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    /**
     * With flag true and three cards, the map gets {0=true, 1=true, 2=true}. Entries for positions
     * beyond the current size are left in place.
     */
    public void initCheck(boolean flag) {
        for (int i = 0; i < objects.size(); i++) {
            isCheck.put(i, flag);
        }
    }

    public void showBox(boolean mflag) {
        this.flage = mflag;
    }

    /**
     * Only the list reference changes. Shown rows update once notifyDataSetChanged is called, and
     * initCheck must run again for the map to match the new size.
     */
    public void setData(List<MeMoneyBankCardBean.DataBean> data) {
        objects = data;
    }

    @Override
    public int getCount() {
        return objects.size();
    }

    @Override
    public MeMoneyBankCardBean.DataBean getItem(int position) {
        return objects.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the item id.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.item_me_me_bank_card, null);
            // The holder is stored as the view's tag so a recycled view can get it back. Because
            // holder is a field, it refers to the holder of the most recent getView call.
            holder = new PullSwipeAdapter.ViewHolder();
            convertView.setTag(holder);
        } else {
            holder = (PullSwipeAdapter.ViewHolder) convertView.getTag();
        }
        return convertView;
    }

    public Map<Integer, Boolean> getMap() {
        return isCheck;
    }

    class ViewHolder {
        ImageView iv_icon;
        public TextView tv_msg;
        TextView tv_title, tv_time;

        CheckBox cbCheckBox;
    }

    public void removeData(int position) {
        // The constructor keeps the caller's list reference, so this removes the entry from that
        // same list object.
        objects.remove(position);
    }
}
