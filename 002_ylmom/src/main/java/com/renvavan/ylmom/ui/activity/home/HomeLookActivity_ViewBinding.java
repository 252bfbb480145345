/*
 * Connects HomeLookActivity's fields to the views in its layout and wires its two clickable views
 * to onViewClicked, and unbind undoes all of it. The constructor looks up each view by id within
 * source and assigns it to the matching field. It also stores the two clickable views in
 * view2131231889 and view2131231895 so unbind can detach their listeners. One instance serves one
 * activity, and unbind can succeed only once.
 */
package com.renvavan.ylmom.ui.activity.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renvavan.ylmom.R;

public class HomeLookActivity_ViewBinding implements Unbinder {
  /**
   * Cleared in unbind; a null value marks the binding as already released.
   */
  private HomeLookActivity target;

  /**
   * Kept only so that unbind can remove the click listener from the photo view.
   */
  private View view2131231889;

  /**
   * Kept only so that unbind can remove the click listener from the call icon.
   */
  private View view2131231895;

  @UiThread
  public HomeLookActivity_ViewBinding(HomeLookActivity target) {
    // Uses the window's decor view as the root, so each id is searched in the activity's whole
    // view tree.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HomeLookActivity_ViewBinding(final HomeLookActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws an IllegalStateException naming the field and method when the id is
    // absent from source, so a mismatched layout fails here rather than later.
    view = Utils.findRequiredView(source, R.id.yl_home_look_image, "field 'ylHomeLookImage' and method 'onViewClicked'");
    // castView checks that the found view really is an ImageView before it is assigned.
    target.ylHomeLookImage = Utils.castView(view, R.id.yl_home_look_image, "field 'ylHomeLookImage'", ImageView.class);
    view2131231889 = view;
    // DebouncingOnClickListener ignores clicks arriving in quick succession, so a rapid double tap
    // runs onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // Views without click handlers are found and type-checked in a single call.
    target.ylHomeLookImageLl = Utils.findRequiredViewAsType(source, R.id.yl_home_look_image_ll, "field 'ylHomeLookImageLl'", LinearLayout.class);
    target.ylHomeLookName = Utils.findRequiredViewAsType(source, R.id.yl_home_look_name, "field 'ylHomeLookName'", TextView.class);
    target.ylHomeLookAge = Utils.findRequiredViewAsType(source, R.id.yl_home_look_age, "field 'ylHomeLookAge'", TextView.class);
    target.ylHomeLookSex = Utils.findRequiredViewAsType(source, R.id.yl_home_look_sex, "field 'ylHomeLookSex'", TextView.class);
    target.ylHomeLookSchool = Utils.findRequiredViewAsType(source, R.id.yl_home_look_school, "field 'ylHomeLookSchool'", TextView.class);
    target.ylHomeLookGrade = Utils.findRequiredViewAsType(source, R.id.yl_home_look_grade, "field 'ylHomeLookGrade'", TextView.class);
    target.ylHomeLookClasss = Utils.findRequiredViewAsType(source, R.id.yl_home_look_classs, "field 'ylHomeLookClasss'", TextView.class);
    target.ylHomeLookTeacher = Utils.findRequiredViewAsType(source, R.id.yl_home_look_teacher, "field 'ylHomeLookTeacher'", TextView.class);
    target.ylHomeLookTeacherPhone = Utils.findRequiredViewAsType(source, R.id.yl_home_look_teacher_phone, "field 'ylHomeLookTeacherPhone'", TextView.class);
    target.ylMeChildAddAll = Utils.findRequiredViewAsType(source, R.id.yl_me_child_add_all, "field 'ylMeChildAddAll'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.yl_home_look_teacher_call, "field 'ylHomeLookTeacherCall' and method 'onViewClicked'");
    target.ylHomeLookTeacherCall = Utils.castView(view, R.id.yl_home_look_teacher_call, "field 'ylHomeLookTeacherCall'", ImageView.class);
    view2131231895 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeLookActivity target = this.target;
    // A second call to unbind fails fast instead of running the cleanup again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to its views.
    target.ylHomeLookImage = null;
    target.ylHomeLookImageLl = null;
    target.ylHomeLookName = null;
    target.ylHomeLookAge = null;
    target.ylHomeLookSex = null;
    target.ylHomeLookSchool = null;
    target.ylHomeLookGrade = null;
    target.ylHomeLookClasss = null;
    target.ylHomeLookTeacher = null;
    target.ylHomeLookTeacherPhone = null;
    target.ylMeChildAddAll = null;
    target.ylHomeLookTeacherCall = null;

    // Removing the listeners also drops the anonymous listeners' references to the activity.
    view2131231889.setOnClickListener(null);
    view2131231889 = null;
    view2131231895.setOnClickListener(null);
    view2131231895 = null;
  }
}
