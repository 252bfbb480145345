/*
 * Declares a paged bank-card list contract with card deletion. The view is typed with a list of
 * MeMoneyBankCardBean.DataBean and splits its callbacks into refresh, load-more, empty and
 * progress.
 */
package com.renvavan.ylmom.contract.me;

import com.renvavan.ylmom.bean.me.MeMoneyBankCardBean;
import com.renvavan.ylmom.presenter.BaseView;

import java.util.List;

public interface MeMoneyBankCardPresenter {



    interface Presenter {
      void getMeBankCardData(String user_id,String page);
      /**
       * Deletion is keyed by card_number, while listing uses user_id and a page string.
       */
      void deleteMeMoneyBankCard(String card_number);
    }


    interface View extends BaseView<List<MeMoneyBankCardBean.DataBean>> {
        void getLoadMoreSuccess(List<MeMoneyBankCardBean.DataBean> dataBeen);

        void getRefreshSuccess(List<MeMoneyBankCardBean.DataBean> dataBeen);
        void getBankCardIsEmpty();
        void finishRefreshHideProgress();
        void finishLoadMoreHideProgress();

        void deleteBankCardStatusSuccess();
        void deleteBankCardStatusMsg(String msg);
    }
}
