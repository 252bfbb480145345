/*
 * Keeps one AlertDialog listing scanned device names, refreshed on each scan update rather than
 * rebuilt. updateBleList copies the devices, rebuilds the parallel names list and shows the
 * dialog; tapping row n posts event 2 with n, which indexes bleDeviceList. setADapter drops the
 * dialog so the next update builds a new one.
 */
package com.solrolor.etccb_android.bluetooth;

import android.app.Activity;
import android.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.solrolor.etccb_android.adapter.BleListAdapter;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * 扫描到的设备列表框：点一个设备经 EventBus 发出 MessageEvent 2（它在列表中的位置）
 */
public class BleListDialog {
    public List<BleDevice> bleDeviceList = new ArrayList<>();
    private final List<String> names = new ArrayList<>();
    private AlertDialog dialog;
    private BleListAdapter adapter;

    /**
     * 换上新的设备列表，框没显示时显示出来（title 为空时为“选择设备”）
     */
    public void updateBleList(Activity activity, List<BleDevice> list, String title) {
        // The copy keeps later changes to the caller's list from shifting the positions posted in
        // event 2.
        bleDeviceList = new ArrayList<>(list);
        // names is refilled in place because it is the list instance given to the adapter when the
        // dialog was built.
        names.clear();
        for (BleDevice device : bleDeviceList) {
            names.add(device.getName());
        }
        if (dialog == null) {
            RecyclerView recyclerView = new RecyclerView(activity);
            recyclerView.setLayoutManager(new LinearLayoutManager(activity));
            adapter = new BleListAdapter(activity, names);
            adapter.setOnItemClickListener(new BleListAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(int position) {
                    EventBus.getDefault().post(new MessageEvent<>(2, 0, position));
                }
            });
            recyclerView.setAdapter(adapter);
            // title is read only here, so a different title on later calls has no effect until
            // setADapter clears the dialog; an empty string is not replaced by the default.
            dialog = new AlertDialog.Builder(activity).setTitle(title == null ? "选择设备" : title).setView(recyclerView).create();
        }
        adapter.notifyDataSetChanged();
        if (!dialog.isShowing()) {
            dialog.show();
        }
    }

    /**
     * 选定设备后：关掉列表框，下次扫描重新建
     */
    public void setADapter() {
        if (dialog != null) {
            dialog.dismiss();
        }
        dialog = null;
        adapter = null;
    }
}
