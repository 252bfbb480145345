/*
 * Lets the payment screen use the finishing BackClickListener under its own name.
 */
package com.solrolor.etccb_android.ui.my.pay_money

import com.solrolor.etccb_android.ui.my.collect.BackClickListener

typealias PayMoneyBackClickListener = BackClickListener
