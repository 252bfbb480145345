/*
 * Wires the eight views of one comment-reply row into a CommentSecondAdapter.ViewHolder, then
 * releases them again. The constructor looks up each view by id in the row and assigns it to the
 * holder field of the same name. unbind clears those fields and the stored target, and it can
 * succeed only once per binding.
 */
package com.solrolor.etccb_android.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solrolor.etccb_android.R;

public class CommentSecondAdapter$ViewHolder_ViewBinding implements Unbinder {
  private CommentSecondAdapter.ViewHolder target;

  @UiThread
  public CommentSecondAdapter$ViewHolder_ViewBinding(CommentSecondAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws an exception naming the field if the id is absent or the view is not of
    // the given class, so the layout and the field types must stay in step.
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.rlGroup = Utils.findRequiredViewAsType(source, R.id.rl_group, "field 'rlGroup'", LinearLayout.class);
    target.ll_prize = Utils.findRequiredViewAsType(source, R.id.ll_prize, "field 'll_prize'", LinearLayout.class);
    target.et_address = Utils.findRequiredViewAsType(source, R.id.et_address, "field 'et_address'", EditText.class);
    target.et_name = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'et_name'", EditText.class);
    target.et_mobile = Utils.findRequiredViewAsType(source, R.id.et_mobile, "field 'et_mobile'", EditText.class);
    target.tv_confirm = Utils.findRequiredViewAsType(source, R.id.tv_confirm, "field 'tv_confirm'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CommentSecondAdapter.ViewHolder target = this.target;
    // A second unbind finds target already null and throws, rather than silently doing nothing.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.tvContent = null;
    target.tvTime = null;
    target.rlGroup = null;
    target.ll_prize = null;
    target.et_address = null;
    target.et_name = null;
    target.et_mobile = null;
    target.tv_confirm = null;
  }
}
