package com.vallelio.phonelive;

import static org.junit.Assert.assertFalse;

import android.view.View;
import com.alibaba.fastjson.JSONObject;
import com.pelbelia.main.R;
import com.pelbelia.main.activity.MainActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/** The home's class strip in English shows the classes' English names, as the class list of the ready screen does. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class HomeClassNamesTest {

    @Test
    public void theClassStripShowsEnglishNames() throws Exception {
        Run.signIn(Run.thirdParty("classes-" + System.nanoTime(), "Cleo"));
        MainActivity main = Run.start(MainActivity.class, null);
        Run.until("the class strip", () -> main.findViewById(R.id.classRecyclerView_top) != null
                && Run.shows(main.findViewById(R.id.classRecyclerView_top), "Hot")
                && Run.shows(main.findViewById(R.id.classRecyclerView_top), "Chat"));
        View strip = main.findViewById(R.id.classRecyclerView_top);
        assertFalse(Run.shows(strip, "熱門"));
        Run.close(main);
    }
}
