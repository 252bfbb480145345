/*
 * Contract for loading SiteBean orders from a string map of request parameters; the view gets
 * refresh and load-more lists, an empty-data signal and progress-finish callbacks.
 */
package com.renvavan.ylmom.contract.site;

import com.renvavan.ylmom.bean.site.SiteBean;
import com.renvavan.ylmom.presenter.BaseView;

import java.util.List;
import java.util.Map;

public interface SiteMainPresenter {
    interface Presenter{
        void getSiteOrder(Map<String, String> maps);
    }
    interface View extends BaseView<SiteBean>{
        void getRefreshSuccess(List<SiteBean.DataBean> dataBeans);
        void getLoadMoreSuccess(List<SiteBean.DataBean> dataBeans);
        void getDataIsEmpty();
        void finishRefreshHideProgress();
        void finishLoadMoreHideProgress();
    }
}
