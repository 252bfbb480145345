/*
 * Lists Baidu map search results, each row showing a PoiInfo's name on the upper line and its
 * address on the lower one.
 */
package com.renvavan.ylmom.adapter.me;

import com.baidu.mapapi.search.core.PoiInfo;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.renvavan.ylmom.R;

import java.util.List;

public class MePathAddAdapter extends BaseQuickAdapter<PoiInfo,BaseViewHolder> {

    public MePathAddAdapter(List<PoiInfo> data) {
        super(R.layout.item_me_path_add, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, PoiInfo item) {
        // PoiInfo exposes name and address as public fields, which are read directly here.
        helper.setText(R.id.item_me_path_add_dar_up,item.name);
        helper.setText(R.id.item_me_path_add_dar_bom,item.address);

    }
}
