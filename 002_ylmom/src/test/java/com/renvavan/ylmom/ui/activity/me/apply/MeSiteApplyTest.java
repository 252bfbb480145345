/*
 * Applies as site staff from item 9 of the me grid, and checks that this review state is kept
 * apart from the mom application's. The form reuses the mom form's ids and the shared helpers from
 * MeMomApplyTest, but it has two steps. Step one asks for a site instead of a job and education,
 * and step two asks for the two housing pages. After the submit, the site status page shows a
 * disabled under-review button, while the button on the mom status page stays enabled.
 */
package com.renvavan.ylmom.ui.activity.me.apply;

import static com.renvavan.ylmom.ui.activity.me.apply.MeMomApplyTest.photo;
import static com.renvavan.ylmom.ui.activity.me.apply.MeMomApplyTest.pick;
import static com.renvavan.ylmom.ui.activity.me.apply.MeMomApplyTest.statusPage;
import static com.renvavan.ylmom.ui.activity.me.apply.MeMomApplyTest.steps;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.renvavan.ylmom.R;
import com.renvavan.ylmom.ui.activity.MainActivity;
import com.renvavan.ylmom.ui.activity.login.AccountTestBase;
import com.renvavan.ylmom.ui.activity.me.MeMomActivity;
import com.renvavan.ylmom.ui.activity.me.MeSiteActivity;
import com.renvavan.ylmom.ui.activity.me.MeSiteApplyActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Site staff status (its own, not the mom application's), site staff application in two steps. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp")
public class MeSiteApplyTest extends AccountTestBase {

    @Test
    public void applyInTwoStepsThenUnderReview() throws Exception {
        MainActivity main = meTab("pwd", "13800000001", "123456");
        MeEvaluateAndRecommendTest.grid(main, 9);
        MeSiteActivity status = follow(main, MeSiteActivity.class);
        TextView content = status.findViewById(R.id.yl_me_set_mom_content);
        // The status text containing 站点人员 marks that the server's answer has filled the page,
        // before the apply button is tapped.
        waitUntil(() -> content.getText().toString().contains("站点人员"));
        click(status, R.id.yl_me_set_mom_bt);
        MeSiteApplyActivity apply = follow(status, MeSiteApplyActivity.class);

        type(apply, R.id.me_mon_first_name_et, "王芳");
        type(apply, R.id.me_mon_first_phone_et, "13800000001");
        pick(apply, R.id.me_mon_first_phone_sex, 1);
        dragTo(apply, R.id.me_mon_first_bt);
        click(apply, R.id.me_mon_first_bt);
        // The toast names the site, so the site is checked before the ID card and photos, which
        // are still empty at this point.
        assertEquals("请选择站点机构", toast());
        // The site picker uses the job field's id. Wheel value 1 has to select 鹿城实验小学站, which is
        // read back from the field.
        pick(apply, R.id.me_mon_first_phone_job, 1);
        assertEquals("鹿城实验小学站", ((TextView) apply.findViewById(R.id.me_mon_first_phone_job)).getText().toString());
        type(apply, R.id.me_mon_first_id_card, "330302198601010022");
        photo(apply, R.id.me_mon_first_id_iv_just, R.id.me_mon_first_id_iv_just_bg);
        photo(apply, R.id.me_mon_first_id_iv_reverse, R.id.me_mon_first_id_iv_reverse_bg);
        photo(apply, R.id.me_mon_first_id_iv_hand_just, R.id.me_mon_first_id_iv_hand_just_bg);
        photo(apply, R.id.me_mon_first_id_iv_hand_reverse, R.id.me_mon_first_id_iv_hand_reverse_bg);
        photo(apply, R.id.me_mon_first_photo, R.id.me_mon_first_photo_bg);
        click(apply, R.id.me_mon_first_bt);

        // Only two squares are checked here, and both have to be lit after step one.
        steps(apply, true, true);
        type(apply, R.id.me_mon_second_num_et, "A-1201");
        photo(apply, R.id.me_mon_second_just_ll, R.id.me_mon_second_just_bg);
        dragTo(apply, R.id.me_mon_second_bt);
        click(apply, R.id.me_mon_second_bt);
        // With only the front housing page uploaded, the second step is refused with this toast
        // and stays open for the back page.
        assertEquals("请输入住房副页", toast());
        photo(apply, R.id.me_mon_second_reverse_ll, R.id.me_mon_second_reverse_bg);
        click(apply, R.id.me_mon_second_bt);
        waitUntil(apply::isFinishing);
        assertEquals("审核已提交，我们会尽快处理", toast());

        MeEvaluateAndRecommendTest.grid(main, 9);
        MeSiteActivity again = follow(main, MeSiteActivity.class);
        TextView bt = again.findViewById(R.id.yl_me_set_mom_bt);
        // The button turning disabled marks that the server's review state has reached the page
        // opened again. Only then is its text compared.
        waitUntil(() -> !bt.isEnabled());
        assertEquals("正在审核中", bt.getText().toString());
        // the mom application is another one
        assertTrue(statusPage(main, MeMomActivity.class).findViewById(R.id.yl_me_set_mom_bt).isEnabled());
    }
}
