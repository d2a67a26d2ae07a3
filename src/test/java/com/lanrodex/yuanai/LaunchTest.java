package com.lanrodex.yuanai;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import com.lanrodex.yuanai.activity.GuideActivity;
import com.lanrodex.yuanai.activity.StartActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LaunchTest {

    @Test
    public void splashShowsThenGuideOnFirstStart() {
        StartActivity start = Robolectric.buildActivity(StartActivity.class).setup().get();
        assertNotNull(start.findViewById(R.id.start_img));
        assertEquals(GuideActivity.class.getName(), shadowOf(start).getNextStartedActivity().getComponent().getClassName());
    }
}
