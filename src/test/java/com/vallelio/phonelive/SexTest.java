/*
 * Walks from the Me tab to EditProfileActivity and opens the gender sheet through sheet. It picks
 * Female, then Male, and after each pick checks both the row text and the server's sex field
 * through Run.baseInfo. sheet clicks the gender button and waits until an UpdateSexPopup is in the
 * window and shows "Male" before returning it, so the first choice is never clicked on a
 * half-built sheet.
 */
package com.vallelio.phonelive;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.TextView;
import com.alibaba.fastjson.JSONObject;
import com.pelbelia.common.views.UpdateSexPopup;
import com.pelbelia.main.R;
import com.pelbelia.main.activity.EditProfileActivity;
import com.pelbelia.main.activity.MainActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/** The gender row of the edit-profile screen: the sheet offers both, marks the one held, and the server keeps the choice. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SexTest {

    @Test
    public void genderChosenFromTheSheetIsKept() throws Exception {
        JSONObject me = Run.thirdParty("sex-" + System.nanoTime(), "Sam");
        Run.signIn(me);
        MainActivity main = Run.start(MainActivity.class, null);
        Run.click(main.findViewById(R.id.btn_me));
        Run.until("the nickname on Me", () -> Run.shows(main.findViewById(R.id.container), "Sam"));
        Run.click(main.findViewById(R.id.lt_name));
        Activity edit = Run.next();
        assertTrue(edit instanceof EditProfileActivity);

        UpdateSexPopup sheet = sheet(edit);
        Start.show(edit);
        Run.clickText(sheet, "Female");
        Run.until("the new gender on the row", () -> "Female".equals(((TextView) edit.findViewById(R.id.sex)).getText().toString()));
        // The server stores Female as 2; Male is checked as 1 below.
        assertEquals(2, Run.baseInfo(me).getIntValue("sex"));

        // the sheet marks the gender held; the other one is chosen
        sheet = sheet(edit);
        // The reopened sheet gives the held gender's label the first colour and the other label
        // the second.
        assertEquals(0xff333333, ((TextView) sheet.findViewById(R.id.text_girl)).getCurrentTextColor());
        assertEquals(0xff999999, ((TextView) sheet.findViewById(R.id.text_man)).getCurrentTextColor());
        Run.clickText(sheet, "Male");
        Run.until("the other gender on the row", () -> "Male".equals(((TextView) edit.findViewById(R.id.sex)).getText().toString()));
        assertEquals(1, Run.baseInfo(me).getIntValue("sex"));
        Run.close(edit);
        Run.close(main);
    }

    private static UpdateSexPopup sheet(Activity edit) throws Exception {
        Run.click(edit.findViewById(R.id.btn_sex));
        Run.until("the gender sheet", () -> Run.find(edit.getWindow().getDecorView(), UpdateSexPopup.class) != null
                && Run.shows(Run.find(edit.getWindow().getDecorView(), UpdateSexPopup.class), "Male"));
        // The popup is looked up again after the wait rather than reused from the condition.
        return Run.find(edit.getWindow().getDecorView(), UpdateSexPopup.class);
    }
}
