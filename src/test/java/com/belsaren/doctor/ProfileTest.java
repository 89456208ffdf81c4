/*
 * Robolectric tests of the doctor profile screens. The first test checks that the read-only viewer
 * shows the signed-in account's fields, opens the editor, and reloads after an edit. The second
 * drives every editor control and reads the saved record back with detail. Both sign in first and
 * use waitFor because the screens fill only after network answers arrive. The pickers, the camera
 * and gallery flows and the lookup helpers come from RegisterTest through its static import.
 */
package com.belsaren.doctor;

import android.app.Activity;
import android.os.Environment;
import android.widget.EditText;

import com.belsaren.doctor.activity.EditUserInfoActivity;
import com.belsaren.doctor.activity.LookUserInfoActivity;
import com.belsaren.doctor.bean.DoctorInfoBean;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity.IntentForResult;

import java.io.File;

import java.util.Arrays;

import static com.belsaren.doctor.RegisterTest.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class ProfileTest extends AppTest {

    /** The profile shows the server's details, opens the editor and shows the saved name on return; an edit keeps the department. */
    @Test
    public void profileShowsDetailsAndRefreshesAfterEdit() throws Exception {
        signIn(DOCTOR_MOBILE);
        ActivityController<LookUserInfoActivity> look = Robolectric.buildActivity(LookUserInfoActivity.class).setup();
        Activity a = look.get();
        // The name appears only after the details request answers, so the test polls instead of
        // asserting straight after setup.
        waitFor(() -> text(a, R.id.user_name).equals("王建国"));
        assertEquals(Arrays.asList("1978-03-15", "46", "北京市北京市东城区", "东城区康宁医院", "心血管内科"),
                Arrays.asList(text(a, R.id.sex_text), text(a, R.id.user_age), text(a, R.id.adderss_text), text(a, R.id.hosptl_text), text(a, R.id.user_department)));
        assertEquals(detail(1001).getDescription(), text(a, R.id.user_context));

        click(a, R.id.edit_but);
        // Pausing and stopping the viewer, as leaving it for another screen would, lets the later
        // restart exercise its reload on return.
        look.pause().stop();
        // The editor is built from the intent the viewer started on the edit tap, so it receives
        // whatever extras the viewer passed.
        Activity e = Robolectric.buildActivity(EditUserInfoActivity.class, started(a)).setup().get();
        waitFor(() -> text(e, R.id.doctor_name).equals("王建国"));
        ((EditText) e.findViewById(R.id.doctor_name)).setText("王建民");
        // A photo whose compressed copy can't be saved (a file stands where its folder goes)
        // leaves the avatar as it was.
        IntentForResult shot = takePhoto(e);
        File pictures = new File(Environment.getExternalStorageDirectory(), "Pictures");
        // createNewFile returns false when the path already exists, so the assert proves this test
        // put the blocking file there.
        assertTrue(pictures.createNewFile());
        shadowOf(e).receiveResult(shot.intent, Activity.RESULT_OK, null);
        click(e, R.id.user_submit_but);
        waitFor(e::isFinishing);
        // Bringing the stopped viewer back through restart, start and resume is what triggers the
        // refreshed name checked next.
        look.restart().start().resume();
        waitFor(() -> text(a, R.id.user_name).equals("王建民"));
        // The head image still has its earlier path because the failed photo never replaced it.
        assertEquals(Arrays.asList("images/doctor_1001.png", "心血管内科"),
                Arrays.asList(detail(1001).getHeadimgurl(), detail(1001).getDepartment()));
    }

    /** Every field loads, changes through the pickers (region and hospital, birth and age, gallery avatar) and is saved. */
    @Test
    public void editChangesAndSavesEveryField() throws Exception {
        signIn(DOCTOR_MOBILE);
        // Built with no intent, so the editor loads the signed-in account by itself.
        Activity e = Robolectric.buildActivity(EditUserInfoActivity.class).setup().get();
        waitFor(() -> text(e, R.id.doctor_name).equals("王建国"));
        assertEquals(Arrays.asList("1978-03-15", "46", "北京市北京市东城区", "东城区康宁医院"),
                Arrays.asList(text(e, R.id.birth_text), text(e, R.id.age_edit), text(e, R.id.adderss_text), text(e, R.id.hosptl_text)));
        // The stored region offers two hospitals, and index 1 switches to the second.
        assertEquals(Arrays.asList("东城区康宁医院", "东城区和平社区卫生服务中心"), pickHospital(this, e, 1));

        ((EditText) e.findViewById(R.id.doctor_name)).setText("");
        // Validation runs on submit before any request, so the toast can be read straight after
        // the click.
        click(e, R.id.user_submit_but);
        assertEquals("请填写真实姓名", toast());
        ((EditText) e.findViewById(R.id.doctor_name)).setText("王建民");
        ((EditText) e.findViewById(R.id.synopsis_edi)).setText("新简介");
        pickBirth(e);
        pickRegion(e, "广东省", "深圳市", "南山区");
        click(e, R.id.user_submit_but);
        // The new region dropped the hospital picked earlier, so submit stops at the hospital
        // check.
        assertEquals("请选择医院", toast());
        // The new region offers a single hospital, which the saved record shows as hospital id 10.
        assertEquals(Arrays.asList("南山区和安社区卫生服务中心"), pickHospital(this, e, 0));

        click(openCameraDialog(e).findViewById(R.id.camera_album));
        galleryResult(e);
        click(e, R.id.user_submit_but);
        waitFor(e::isFinishing);
        DoctorInfoBean d = detail(1001);
        assertEquals(Arrays.asList("王建民", "1990-05-20", 10, "新简介", "uploads/1.png"),
                Arrays.asList(d.getName(), d.getBirthday(), d.getHospital_id(), d.getDescription(), d.getHeadimgurl()));
        // The age the editor derived from the picked birth date must equal the age the server
        // stored, compared as text.
        assertEquals(text(e, R.id.age_edit), "" + d.getAge());
    }
}
