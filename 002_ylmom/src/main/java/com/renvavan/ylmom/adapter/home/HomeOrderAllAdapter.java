/*
 * Binds each order record to a list row. The row shows a status label and colour taken from the
 * mark code, the trip time, both addresses and the child count, and its layout depends on whether
 * the role is "2". The action button's label is chosen from type and mark, and the button's click
 * handler reads that label back to pick the screen to open, so the label strings and the dispatch
 * strings must match exactly. Every navigation casts the context to BaseActivity. Cancelling a
 * waiting type "1" order is not handled here: it is passed to the registered OnItemClickListener
 * along with the row position and a role string.
 */
package com.renvavan.ylmom.adapter.home;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.renvavan.ylmom.R;
import com.renvavan.ylmom.bean.home.HomeOrderAllBean;
import com.renvavan.ylmom.ui.activity.base.BaseActivity;
import com.renvavan.ylmom.ui.activity.home.HomeMomDetailActivity;
import com.renvavan.ylmom.ui.activity.home.HomeMomPendActivity;
import com.renvavan.ylmom.ui.activity.home.HomeOrderActivity;
import com.renvavan.ylmom.ui.activity.home.HomeOrderApplyActivity;
import com.renvavan.ylmom.ui.activity.home.HomeOrderCancelActivity;
import com.renvavan.ylmom.ui.activity.home.HomeOrderDetailActivity;
import com.renvavan.ylmom.ui.activity.home.OrderAllEvaluateActivity;
import com.renvavan.ylmom.utils.UIUtils;
import com.renvavan.ylmom.view.CustomProgressDialog;

import java.util.List;

/**
 * Rows come from item_home_order_all. Every bind calls equals on mark, type, role, iscare and
 * isdining, so none of these fields may be null.
 */
public class HomeOrderAllAdapter extends BaseQuickAdapter<HomeOrderAllBean.DataBean, BaseViewHolder> {

    /**
     * Each click handler casts this to BaseActivity before navigating, so the adapter must be
     * built with a BaseActivity context or clicks throw ClassCastException.
     */
    private Context mContext;
    /**
     * This is overwritten on every bind, so it holds the status view of the most recently bound
     * row. setMarkString gets the row's view as a parameter, so each row's own label is the one
     * that gets styled.
     */
    private TextView mStatusTv;

    /**
     * The list is handed to BaseQuickAdapter as its data, and one row is bound per element.
     */
    public HomeOrderAllAdapter(List<HomeOrderAllBean.DataBean> orderBeanList, Context context) {
        super(R.layout.item_home_order_all, orderBeanList);
        this.mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, final HomeOrderAllBean.DataBean item) {
        ImageView mLogoIv = helper.getView(R.id.home_order_all_logo);
        ImageView mKhIv = helper.getView(R.id.item_order_all_kh_iv); //陪护时长图标
        ImageView mDinnerIv = helper.getView(R.id.item_order_all_dinner_iv); //用餐图标
        TextView mKhTv = helper.getView(R.id.item_order_all_kh_tv); //陪护时长文字
        TextView mDinnerTv = helper.getView(R.id.item_order_all_dinner_tv); //用餐文字
        TextView mOrderTv = helper.getView(R.id.home_order_all_order);//订单号
        TextView mKhLine = helper.getView(R.id.item_order_all_kh_bottom);
        TextView mDinnerLine = helper.getView(R.id.item_order_all_dinner_bottom);
        LinearLayout mDetailLL = (LinearLayout) helper.getView(R.id.home_order_all_detail_ll);
        LinearLayout mBaoxianLL = (LinearLayout) helper.getView(R.id.item_order_baoxian_ll);//保险
        mStatusTv = helper.getView(R.id.home_order_all_status);

        // Rows are recycled, so both divider lines are made visible again here. The role branches
        // below hide them again when care or dining is off.
        mKhLine.setVisibility(View.VISIBLE);
        mDinnerLine.setVisibility(View.VISIBLE);

        final Button mBottomBt = helper.getView(R.id.item_order_all_bt);

        // Sets the status text and background colour from the mark code. The type only matters
        // when mark is "1".
        setMarkString(item.getMark(), item.getType(), mStatusTv);

        helper.setText(R.id.home_order_all_time, item.getYtime());
        helper.setText(R.id.home_order_all_start, item.getAddress());
        helper.setText(R.id.home_order_all_end, item.getDest());
        // The child count gets the "个" unit appended, so a childnum of "2" is shown as "2个".
        helper.setText(R.id.home_order_all_kejie_num, item.getChildnum() + "个");
        // These defaults undo changes left by an earlier bind of the recycled row. Cancelled rows
        // hid the details and turned the button white, and the branches below only change what
        // they need to.
        mDetailLL.setVisibility(View.VISIBLE);
        mBaoxianLL.setVisibility(View.VISIBLE);
        mBottomBt.setBackgroundColor(UIUtils.getColor(R.color.module_title_background));

        // The tag is set to the current layout position just before the comparison, so the check
        // passes and the body runs for each bound row.
        helper.itemView.setTag(helper.getLayoutPosition());
        if ((helper.itemView.getTag() + "").equals(helper.getLayoutPosition() + "")) {

            // The insurance block is hidden while the order has no order number yet, and also when
            // it is cancelled (mark "0"). Otherwise it is shown.
            if (TextUtils.isEmpty(item.getOrdernum()) || item.getMark().equals("0")) {
                mBaoxianLL.setVisibility(View.GONE);
            } else {
                mBaoxianLL.setVisibility(View.VISIBLE);
            }

            // Role "2" rows show check icons for care and dining instead of text. The selected
            // icon appears when the flag is "1" and the unselected icon otherwise, and the logo is
            // visible.
            if (item.getRole().equals("2")) {
                mLogoIv.setVisibility(View.VISIBLE);
                mKhTv.setVisibility(View.GONE);
                mKhIv.setVisibility(View.VISIBLE);
                mKhLine.setVisibility(View.VISIBLE);
                if (item.getIscare().equals("1")) {
                    mKhIv.setImageResource(R.drawable.yl_home_patriarch_child_select);
                } else {
                    mKhIv.setImageResource(R.drawable.yl_home_patriarch_child_unselect);
                }
                mDinnerTv.setVisibility(View.GONE);
                mDinnerIv.setVisibility(View.VISIBLE);
                if (item.getIsdining().equals("1")) {
                    mDinnerIv.setImageResource(R.drawable.yl_home_patriarch_child_select);
                } else {
                    mDinnerIv.setImageResource(R.drawable.yl_home_patriarch_child_unselect);
                }

                // Type "1" rows: with mark "0" the button reads "查看行程" but is disabled, white and
                // has the details hidden; with mark "1" it reads "取消行程", is enabled and keeps the
                // title colour.
                if (item.getType().equals("1")) {
                    //0：取消，1：待接受
                    if (item.getMark().equals("0")) {
                        mBottomBt.setText("查看行程");
                        mBottomBt.setEnabled(false);
                        mDetailLL.setVisibility(View.GONE);
                        mBottomBt.setBackgroundColor(UIUtils.getColor(R.color.module_white));
                    } else if (item.getMark().equals("1")) {
                        mBottomBt.setText("取消行程");
                        mBottomBt.setEnabled(true);
                        mDetailLL.setVisibility(View.VISIBLE);
                        mBottomBt.setBackgroundColor(UIUtils.getColor(R.color.module_title_background));
                    }

                    // Type "1" rows never show an order number.
                    mOrderTv.setVisibility(View.GONE);
                }
                // Type "2" rows always show the order number and an enabled button. Mark "100"
                // gives "立即评价" when isscore is "0" and "查看评价" otherwise. Any other mark gives
                // "查看行程", so type "2" with mark "3" reads "查看行程".
                if (item.getType().equals("2")) {
                    mBottomBt.setBackgroundColor(UIUtils.getColor(R.color.module_title_background));
                    mOrderTv.setVisibility(View.VISIBLE);
                    mOrderTv.setText(item.getOrdernum());
                    mBottomBt.setEnabled(true);
                    if (item.getMark().equals("100")) {
                        if (item.getIsscore().equals("0")) {
                            mBottomBt.setText("立即评价");
                        } else {
                            mBottomBt.setText("查看评价");
                        }
                    } else {

                        mBottomBt.setText("查看行程");
                    }
                }
                // The handler dispatches on the button's current text, not on the item fields. The
                // label set above therefore decides which branch runs.
                mBottomBt.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        String btnContent = mBottomBt.getText().toString().trim();
                        if (btnContent.equals("查看行程")) {
                            // Type "1" opens the pending-trip screen and passes the route fields
                            // in the bundle. Type "2" passes only the data id, under "mmOrderId",
                            // to the detail screen.
                            if (item.getType().equals("1")) {
                                Bundle bundle = new Bundle();
                                bundle.putString("type", "route");
                                bundle.putString("urid", item.getDataid());
                                bundle.putString("startAdr", item.getAddress());
                                bundle.putString("endAdr", item.getDest());
                                bundle.putString("selectTimeData", item.getYtime());
                                bundle.putString("peopleNum", item.getChildnum());
                                bundle.putString("iscare", item.getIscare());
                                bundle.putString("isdining", item.getIsdining());
                                ((BaseActivity) mContext).goToActivity(HomeMomPendActivity.class, bundle);
                            } else if (item.getType().equals("2")) {
                                Bundle bundle = new Bundle();
                                bundle.putString("mmOrderId", item.getDataid());
                                ((BaseActivity) mContext).goToActivity(HomeMomDetailActivity.class, bundle);
                            }
                        } else if (btnContent.equals("取消行程")) {
                            if (item.getType().equals("1")) {
                                // A type "1" cancel goes to the listener with the role string
                                // "mom". The listener must be set with setOnItemClickListener
                                // first, or this throws NullPointerException.
                                onItemClickListener.onItemClickListener(helper.getLayoutPosition(), "mom");
                            } else {
                                // Other types open the cancel screen directly, with type "mom" and
                                // the data id as orderid.
                                Bundle bundle = new Bundle();
                                bundle.putString("type", "mom");
                                bundle.putString("orderid", item.getDataid());
                                ((BaseActivity) mContext).goToActivity(HomeOrderCancelActivity.class, bundle);
                            }
                        } else if (btnContent.equals("立即评价") || btnContent.equals("查看评价")) {
                            // Both rating labels open the same evaluation screen. Role "mom" tells
                            // it which side is rating.
                            Bundle bundle = new Bundle();
                            bundle.putString("orderid", item.getDataid());
                            bundle.putString("role", "mom");
                            ((BaseActivity) mContext).goToActivity(OrderAllEvaluateActivity.class, bundle);
                        }
                    }
                });
                // A tap on the row ignores the button label. Type "1" rows open the pending-trip
                // screen unless they are cancelled (mark "0"); type "2" rows always open the
                // detail screen.
                helper.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (item.getType().equals("1")) {
                            //0：取消，1：待接受
                            if (!item.getMark().equals("0")) {
                                Bundle bundle = new Bundle();
                                bundle.putString("type", "route");
                                bundle.putString("urid", item.getDataid());
                                bundle.putString("startAdr", item.getAddress());
                                bundle.putString("endAdr", item.getDest());
                                bundle.putString("selectTimeData", item.getYtime());
                                bundle.putString("peopleNum", item.getChildnum());
                                bundle.putString("iscare", item.getIscare());
                                bundle.putString("isdining", item.getIsdining());
                                ((BaseActivity) mContext).goToActivity(HomeMomPendActivity.class, bundle);
                            }
                        } else if (item.getType().equals("2")) {
                            Bundle bundle = new Bundle();
                            bundle.putString("mmOrderId", item.getDataid());
                            ((BaseActivity) mContext).goToActivity(HomeMomDetailActivity.class, bundle);
                        }
                    }
                });

            } else {
                // The branch for roles other than "2" hides the logo and icons and shows text
                // instead. With iscare "1" and caretime "3" the care text reads "3h"; with
                // isdining "1" and childnum "2" the dining text reads "2份". If a flag is not "1",
                // its text and divider are hidden.
                mLogoIv.setVisibility(View.GONE);
                mKhIv.setVisibility(View.GONE);
                if (item.getIscare().equals("1")) {
                    mKhTv.setText(item.getCaretime() + "h");
                    mKhTv.setVisibility(View.VISIBLE);
                    mKhLine.setVisibility(View.VISIBLE);
                } else {
                    mKhTv.setVisibility(View.GONE);
                    mKhLine.setVisibility(View.GONE);
                }
                mDinnerIv.setVisibility(View.GONE);
                if (item.getIsdining().equals("1")) {
                    mDinnerTv.setText(item.getChildnum() + "份");
                    mDinnerLine.setVisibility(View.VISIBLE);
                    mDinnerTv.setVisibility(View.VISIBLE);
                } else {
                    mDinnerLine.setVisibility(View.GONE);
                    mDinnerTv.setVisibility(View.GONE);
                }
                // Type "1" gets the same button rules as the role "2" branch. Mark "0" gives a
                // disabled white "查看行程" and mark "1" gives an enabled "取消行程".
                if (item.getType().equals("1")) {
                    mOrderTv.setVisibility(View.GONE);
                    //0：取消，1：待接受
                    if (item.getMark().equals("0")) {
                        mBottomBt.setText("查看行程");
                        mBottomBt.setEnabled(false);
                        mDetailLL.setVisibility(View.GONE);
                        mBottomBt.setBackgroundColor(UIUtils.getColor(R.color.module_white));
                    } else if (item.getMark().equals("1")) {
                        mBottomBt.setText("取消行程");
                        mBottomBt.setEnabled(true);
                        mDetailLL.setVisibility(View.VISIBLE);
                        mBottomBt.setBackgroundColor(UIUtils.getColor(R.color.module_title_background));
                    }
                }
                // Type "2" adds a payment case. Mark "6", which setMarkString labels "待支付", gives
                // "立即支付". Mark "100" gives a rating label. Any other mark gives "查看行程".
                if (item.getType().equals("2")) {
                    mOrderTv.setVisibility(View.VISIBLE);
                    mOrderTv.setText(item.getOrdernum());
                    mBottomBt.setEnabled(true);
                    if (item.getMark().equals("100")) {
                        if (item.getIsscore().equals("0")) {
                            mBottomBt.setText("立即评价");
                        } else {
                            mBottomBt.setText("查看评价");
                        }

                    } else if (item.getMark().equals("6")) {
                        mBottomBt.setText("立即支付");
                    } else {
                        mBottomBt.setText("查看行程");
                    }
                }
                // This handler dispatches on the label in the same way as the role "2" handler,
                // but it uses the role string "jiazhang" and has an extra payment branch.
                mBottomBt.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        String btnContent = mBottomBt.getText().toString().trim();
                        if (btnContent.equals("查看行程")) {
                            if (item.getType().equals("1")) {
                                Bundle bundle = new Bundle();
                                bundle.putString("orderId", item.getDataid());
                                bundle.putString("startAdr", item.getAddress());
                                bundle.putString("endAdr", item.getDest());
                                bundle.putString("moneyTotal", item.getAmount());
                                bundle.putString("time", item.getYtime());
                                bundle.putString("childNum", item.getChildnum());
                                // caretime is only put in the bundle when iscare is "1", so the
                                // order screen finds no caretime key for orders without care.
                                if (item.getIscare().equals("1")) {
                                    bundle.putString("caretime", item.getCaretime());
                                }
                                bundle.putString("isdining", item.getIsdining());
                                ((BaseActivity) mContext).goToActivity(HomeOrderActivity.class, bundle);
                            } else if (item.getType().equals("2")) {
                                Bundle bundle = new Bundle();
                                // Type "2" sends only the data id, keyed "mmId", to the order
                                // detail screen. A shared progress dialog is dismissed right after
                                // the screen is started.
                                bundle.putString("mmId", item.getDataid());
                                ((BaseActivity) mContext).goToActivity(HomeOrderDetailActivity.class, bundle);
                                CustomProgressDialog.dismissDialog();
                            }
                        } else if (btnContent.equals("立即评价") || btnContent.equals("查看评价")) {
                            Bundle bundle = new Bundle();
                            bundle.putString("orderid", item.getDataid());
                            bundle.putString("role", "jiazhang");
                            ((BaseActivity) mContext).goToActivity(OrderAllEvaluateActivity.class, bundle);
                        } else if (btnContent.equals("取消行程")) {
                            if (item.getType().equals("1")) {
                                // Same listener path as for role "2", but with role "jiazhang".
                                // The listener must already be set.
                                onItemClickListener.onItemClickListener(helper.getLayoutPosition(), "jiazhang");
                            } else {
                                Bundle bundle = new Bundle();
                                bundle.putString("type", "jiazhang");
                                bundle.putString("orderid", item.getDataid());
                                ((BaseActivity) mContext).goToActivity(HomeOrderCancelActivity.class, bundle);
                            }
                        } else if (btnContent.equals("立即支付")) {
                            // Payment reopens the apply screen with the start and end coordinates,
                            // the order number and the care and dining flags. The screen is not
                            // given an order id.
                            Bundle bundle = new Bundle();
                            bundle.putString("startLng", item.getLng());
                            bundle.putString("startLat", item.getLat());
                            bundle.putString("endLng", item.getDlng());
                            bundle.putString("endLat", item.getDlat());
                            bundle.putString("orderNum", item.getOrdernum());
                            //需要把陪护时长和用餐的标记传到确认申请页面
                            bundle.putString("iscare", item.getIscare());
                            bundle.putString("isdining", item.getIsdining());
                            ((BaseActivity) mContext).goToActivity(HomeOrderApplyActivity.class, bundle);
                        }
                    }
                });
                // A tap on the row mirrors the "查看行程" branch of the handler above. Cancelled type
                // "1" rows ignore the tap, and type "2" rows always open the detail screen.
                helper.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (item.getType().equals("1")) {
                            //0：取消，1：待接受
                            if (!item.getMark().equals("0")) {
                                Bundle bundle = new Bundle();
                                bundle.putString("orderId", item.getDataid());
                                bundle.putString("startAdr", item.getAddress());
                                bundle.putString("endAdr", item.getDest());
                                bundle.putString("moneyTotal", item.getAmount());
                                bundle.putString("time", item.getYtime());
                                bundle.putString("childNum", item.getChildnum());
                                if (item.getIscare().equals("1")) {
                                    bundle.putString("caretime", item.getCaretime());
                                }
                                bundle.putString("isdining", item.getIsdining());
                                ((BaseActivity) mContext).goToActivity(HomeOrderActivity.class, bundle);
                            }
                        } else if (item.getType().equals("2")) {
                            Bundle bundle = new Bundle();
                            bundle.putString("mmId", item.getDataid());
                            ((BaseActivity) mContext).goToActivity(HomeOrderDetailActivity.class, bundle);
                            CustomProgressDialog.dismissDialog();
                        }
                    }
                });
            }
        }
    }

    /**
     * Maps the mark code to a label and background colour and writes the label into the given
     * view. Mark "1" reads "等待中" for type "1" and "待出发" for any other type. An unrecognised mark
     * sets the text to null and leaves the background from the previous bind.
     */
    private String setMarkString(String mark, String type, TextView mStatusTv) {
        String markString = null;
        if (mark.equals("0")) {
            markString = "已取消";
            mStatusTv.setBackgroundResource(R.color.module_text_grey);
        } else if (mark.equals("1")) {
            if (type.equals("1"))
                markString = "等待中";
            else markString = "待出发";

            mStatusTv.setBackgroundResource(R.color.module_title_background);
        } else if (mark.equals("2")) {
            markString = "待接送";
            mStatusTv.setBackgroundResource(R.color.module_order_dengdai);
        } else if (mark.equals("3")) {
            markString = "接送中";
            mStatusTv.setBackgroundResource(R.color.module_order_dengdai);
        } else if (mark.equals("4")) {
            markString = "接送完成";
            mStatusTv.setBackgroundResource(R.color.module_order_finish);
        } else if (mark.equals("5")) {
            markString = "看护中";
            mStatusTv.setBackgroundResource(R.color.module_order_dengdai);
        } else if (mark.equals("6")) {
            markString = "待支付";
            mStatusTv.setBackgroundResource(R.color.module_order_dengdai);
        } else if (mark.equals("100")) {
            markString = "已完成";
            mStatusTv.setBackgroundResource(R.color.module_order_finish);
        }
        mStatusTv.setText(markString);
        return markString;
    }

    /**
     * Receives cancel requests for waiting type "1" orders. It stays null until
     * setOnItemClickListener is called.
     */
    OnItemClickListener onItemClickListener;

    public interface OnItemClickListener {
        /**
         * layoutPosition is the row's position when it was clicked. role is "mom" for role "2"
         * rows and "jiazhang" for all others.
         */
        void onItemClickListener(int layoutPosition, String role);
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }
}
