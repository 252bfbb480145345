/*
 * Connects a MeMainFragment to the views of its inflated layout. The constructor looks up fourteen
 * views by id, casts each to its field's type and assigns it to the fragment. Seven clickable
 * views, one of which has no field, are also sent to the fragment's single onViewClicked. Each
 * clickable view is kept in a private field so that unbind can later remove its listener. unbind
 * is meant to run once after construction: it clears the target first, so a second call throws
 * IllegalStateException.
 */
package com.renvavan.ylmom.ui.fragment.me;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renvavan.ylmom.R;

public class MeMainFragment_ViewBinding implements Unbinder {
  /**
   * The fragment whose fields are filled. unbind sets it to null, and that is how a repeated
   * unbind is detected.
   */
  private MeMainFragment target;

  /**
   * This field and the next six keep the clickable views. unbind needs them to detach listeners
   * after the fragment's own fields are nulled.
   */
  private View view2131232033;

  private View view2131232030;

  private View view2131232059;

  private View view2131232060;

  private View view2131232019;

  private View view2131232036;

  private View view2131232091;

  /**
   * Each required lookup fails with an exception when its id is missing from source. The message
   * quotes the description string, so a layout mismatch shows up at bind time and not as a later
   * NullPointerException.
   */
  @UiThread
  public MeMainFragment_ViewBinding(final MeMainFragment target, View source) {
    this.target = target;

    View view;
    // One lookup serves both the field and the click handler. castView then checks that the found
    // view really is an ImageView.
    view = Utils.findRequiredView(source, R.id.yl_me_main_title_set, "field 'ylMeMainTitleSet' and method 'onViewClicked'");
    target.ylMeMainTitleSet = Utils.castView(view, R.id.yl_me_main_title_set, "field 'ylMeMainTitleSet'", ImageView.class);
    view2131232033 = view;
    // ButterKnife's debouncing listener drops further clicks until its posted re-enable runs on
    // the main thread. A fast double tap therefore reaches the fragment once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All seven listeners call the same method, so onViewClicked must branch on p0's id to
        // tell the views apart.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.yl_me_head_image, "field 'ylMeHeadImage' and method 'onViewClicked'");
    target.ylMeHeadImage = Utils.castView(view, R.id.yl_me_head_image, "field 'ylMeHeadImage'", ImageView.class);
    view2131232030 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views bound only as fields get no listener, so no private reference is kept for them.
    target.ylMeUserName = Utils.findRequiredViewAsType(source, R.id.yl_me_userName, "field 'ylMeUserName'", TextView.class);
    target.ylMeUserNameLl = Utils.findRequiredViewAsType(source, R.id.yl_me_userName_ll, "field 'ylMeUserNameLl'", LinearLayout.class);
    target.ylMeOrderChild = Utils.findRequiredViewAsType(source, R.id.yl_me_order_child, "field 'ylMeOrderChild'", TextView.class);
    view = Utils.findRequiredView(source, R.id.yl_me_order_child_ll, "field 'ylMeOrderChildLl' and method 'onViewClicked'");
    target.ylMeOrderChildLl = Utils.castView(view, R.id.yl_me_order_child_ll, "field 'ylMeOrderChildLl'", LinearLayout.class);
    view2131232059 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ylMeSetDataInteger = Utils.findRequiredViewAsType(source, R.id.yl_me_set_data_integer, "field 'ylMeSetDataInteger'", TextView.class);
    target.ylMeOrderNum = Utils.findRequiredViewAsType(source, R.id.yl_me_order_num, "field 'ylMeOrderNum'", TextView.class);
    target.ylMeEvaluateNum = Utils.findRequiredViewAsType(source, R.id.yl_me_evaluate_num, "field 'ylMeEvaluateNum'", TextView.class);
    target.ylMeMoneyNum = Utils.findRequiredViewAsType(source, R.id.yl_me_money_num, "field 'ylMeMoneyNum'", TextView.class);
    target.ylMeMainRv = Utils.findRequiredViewAsType(source, R.id.yl_me_main_rv, "field 'ylMeMainRv'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.yl_me_order_ll, "field 'ylMeOrderLl' and method 'onViewClicked'");
    target.ylMeOrderLl = Utils.castView(view, R.id.yl_me_order_ll, "field 'ylMeOrderLl'", LinearLayout.class);
    view2131232060 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.yl_me_evaluate_ll, "field 'ylMeEvaluateLl' and method 'onViewClicked'");
    target.ylMeEvaluateLl = Utils.castView(view, R.id.yl_me_evaluate_ll, "field 'ylMeEvaluateLl'", LinearLayout.class);
    view2131232019 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.yl_me_money_ll, "field 'ylMeMoneyLl' and method 'onViewClicked'");
    target.ylMeMoneyLl = Utils.castView(view, R.id.yl_me_money_ll, "field 'ylMeMoneyLl'", LinearLayout.class);
    view2131232036 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // This view is clickable but has no fragment field. The private reference is the only thing
    // that lets unbind clear its listener.
    view = Utils.findRequiredView(source, R.id.yl_me_set_data_integer_ll, "method 'onViewClicked'");
    view2131232091 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Releases the fragment's view references so the fragment does not hold views after they are
   * discarded. Callers must not call it twice.
   */
  @Override
  @CallSuper
  public void unbind() {
    MeMainFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before anything else, so any later call fails fast instead of nulling
    // fields again.
    this.target = null;

    target.ylMeMainTitleSet = null;
    target.ylMeHeadImage = null;
    target.ylMeUserName = null;
    target.ylMeUserNameLl = null;
    target.ylMeOrderChild = null;
    target.ylMeOrderChildLl = null;
    target.ylMeSetDataInteger = null;
    target.ylMeOrderNum = null;
    target.ylMeEvaluateNum = null;
    target.ylMeMoneyNum = null;
    target.ylMeMainRv = null;
    target.ylMeOrderLl = null;
    target.ylMeEvaluateLl = null;
    target.ylMeMoneyLl = null;

    // Listeners are removed through the saved views rather than the fragment's fields. Those
    // fields are already null, and one clickable view never had a field.
    view2131232033.setOnClickListener(null);
    view2131232033 = null;
    view2131232030.setOnClickListener(null);
    view2131232030 = null;
    view2131232059.setOnClickListener(null);
    view2131232059 = null;
    view2131232060.setOnClickListener(null);
    view2131232060 = null;
    view2131232019.setOnClickListener(null);
    view2131232019 = null;
    view2131232036.setOnClickListener(null);
    view2131232036 = null;
    view2131232091.setOnClickListener(null);
    view2131232091 = null;
  }
}
