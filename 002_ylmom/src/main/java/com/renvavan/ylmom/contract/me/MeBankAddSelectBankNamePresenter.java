/*
 * Declares a contract for loading the bank name list, delivered to a view typed with a list of
 * MeBankAddSelectBankNameBean.DataBean, with a failure callback that carries a message.
 */
package com.renvavan.ylmom.contract.me;

import com.renvavan.ylmom.bean.me.MeBankAddSelectBankNameBean;
import com.renvavan.ylmom.presenter.BaseView;

import java.util.List;

public interface MeBankAddSelectBankNamePresenter {

    interface  Presenter {
        void getBankNameListData();
    }

    interface View extends BaseView<List<MeBankAddSelectBankNameBean.DataBean>> {
        void  getBankNameFail(String msg);
    }
}
