/*
 * Lists the stations whose names contain the query text and returns the one the user taps to the
 * host activity. The host hands over the full station list with bindDatas and passes each query
 * through bindQueryText. That method rebuilds mResults and the adapter rows in the same loop, so
 * adapter row i always shows mResults[i]. A tap sets RESULT_OK with the chosen station under the
 * station extra and finishes the activity.
 */
package com.solrolor.etccb_android.ui.high;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.solrolor.etccb_android.R;
import com.solrolor.etccb_android.bean.StationEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * 站点搜索结果：名称包含输入文字的站点，点击返回该站点
 */
public class SearchFragment extends Fragment {
    private List<StationEntity> mDatas = new ArrayList<>();
    private List<StationEntity> mResults = new ArrayList<>();
    private ArrayAdapter<String> mAdapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ListView listView = new ListView(getActivity());
        listView.setBackgroundResource(R.color.white);
        // bindQueryText writes to this adapter, so it may only be called after onCreateView has
        // run.
        mAdapter = new ArrayAdapter<>(getActivity(), android.R.layout.simple_list_item_1, new ArrayList<String>());
        listView.setAdapter(mAdapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent();
                // The position indexes mResults directly, because both lists were filled in the
                // same order.
                intent.putExtra("station", mResults.get(position));
                getActivity().setResult(android.app.Activity.RESULT_OK, intent);
                getActivity().finish();
            }
        });
        return listView;
    }

    public void bindDatas(List<StationEntity> datas) {
        // The caller's list is kept by reference, so later changes to it show up in the next
        // search.
        mDatas = datas;
    }

    public void bindQueryText(String query) {
        mResults.clear();
        mAdapter.clear();
        String text = query.trim();
        // A blank or whitespace-only query leaves the list empty instead of matching every
        // station.
        if (text.length() == 0) {
            return;
        }
        for (StationEntity station : mDatas) {
            // Matching is a case-sensitive substring test: the query Gate matches North Gate but
            // not north gate. Stations without a name are skipped.
            if (station.getStationName() != null && station.getStationName().contains(text)) {
                mResults.add(station);
                mAdapter.add(station.getStationName());
            }
        }
    }
}
