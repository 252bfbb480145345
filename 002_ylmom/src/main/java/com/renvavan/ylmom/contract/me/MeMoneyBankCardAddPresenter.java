/*
 * Declares a bank-card adding contract with four string fields. The view extends raw BaseView, so
 * it carries no type argument.
 */
package com.renvavan.ylmom.contract.me;

import com.renvavan.ylmom.presenter.BaseView;

public interface MeMoneyBankCardAddPresenter {

    interface Presenter{
        void addMeMoneyBankCard(String user_id,String card_user,String card_id,String phone);
    }

    interface View extends BaseView{
        void addMeMoneyBankCardMsg(String msg);
        void addMeMoneyBankCardFail();
    }
}
