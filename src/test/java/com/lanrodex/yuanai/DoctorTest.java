/*
 * Robolectric tests that walk the doctor screens, keyword search and watch history against the
 * in-memory backend inherited from AppTest. They check view text, toasts, stored rows and the
 * intents that clicks start. Each test opens a screen with start, acts on it, and reads where it
 * led through next or follow. An intent read this way can later be passed to start, so the next
 * screen opens with the same extras. The first test logs in first, the history test logs in only
 * after checking the logged-out toast, and search runs without a login.
 */
package com.lanrodex.yuanai;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.lanrodex.yuanai.activity.DoctorActivity;
import com.lanrodex.yuanai.activity.HistoryActivity;
import com.lanrodex.yuanai.activity.NewsDetailActivity;
import com.lanrodex.yuanai.activity.SearchActivity;
import com.lanrodex.yuanai.activity.VideoActivity;
import com.lanrodex.yuanai.activity.ZhuanjiaActivity;
import com.lanrodex.yuanai.activity.ZhuzuoActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

/**
 * Doctors and a work's page, search, history.
 */
public class DoctorTest extends AppTest {

    @Test
    public void doctorListDetailTabsCollectShareAndWork() {
        loginAs("13800000001");
        DoctorActivity doctors = start(DoctorActivity.class);
        assertEquals("名医风采", text(doctors, R.id.title));
        ListView list = doctors.findViewById(R.id.doc_list);
        // Three doctors come back from the backend; position 1 is the doctor whose details are
        // checked next.
        assertEquals(3, list.getAdapter().getCount());
        clickItem(list, 1);
        ZhuanjiaActivity doctor = follow(doctors, ZhuanjiaActivity.class);
        assertEquals("王教授", text(doctor, R.id.zhuanjia_name));
        assertEquals("协和医院", text(doctor, R.id.zhuanjia_yiyuan));
        // Department and title are joined by a fixed run of spaces, which the expected string must
        // match exactly.
        assertEquals("妇科        主任医师", text(doctor, R.id.zhuanjia_zhiwei));
        click(doctor, R.id.zhuanjia_zhuzuo);
        // The works tab shows the works web view and list and hides the introduction; this doctor
        // has a single work.
        assertTrue(doctor.findViewById(R.id.zhuzuo_web).isShown());
        assertFalse(doctor.findViewById(R.id.zhuanjia_web).isShown());
        ViewGroup works = doctor.findViewById(R.id.zhuanjia_list);
        assertTrue(works.isShown());
        assertEquals(1, works.getChildCount());
        click(works.getChildAt(0));
        // The intent for the work page is kept and passed to start at the end of the test, so the
        // work page receives the extras the doctor page set.
        Intent opened = next(doctor, ZhuzuoActivity.class);
        click(doctor, R.id.zhuanjia_jieshao);
        assertTrue(doctor.findViewById(R.id.zhuanjia_web).isShown());
        assertFalse(works.isShown());
        click(doctor, R.id.zhuanjia_sc);
        assertEquals("收藏成功", toast());
        // A doctor collection is stored with type 3, the same type that MemberTest's collections
        // test lists under its doctors tab.
        assertEquals("3", backend.table("collections").get(0).get("type").getAsString());
        click(doctor, R.id.zhuanjia_fx);
        // The sixth entry of the share dialog starts an ACTION_SENDTO intent.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(5);
        assertEquals(Intent.ACTION_SENDTO, shadowOf(doctor).getNextStartedActivity().getAction());

        ZhuzuoActivity work = start(ZhuzuoActivity.class, opened);
        assertEquals("学术著作", text(work, R.id.title));
        assertEquals("妇科肿瘤学", text(work, R.id.zhuzuo_title));
        assertEquals("转载：人民卫生出版社", text(work, R.id.zhuzuo_zhuanzai));
        assertEquals("点击量：13", text(work, R.id.zhuzuo_dianji));
    }

    @Test
    public void searchVideosNewsAndDoctors() {
        SearchActivity search = start(SearchActivity.class, new Intent().putExtra("key", "指南"));
        ListView list = search.findViewById(R.id.search_lv);
        assertEquals(1, list.getAdapter().getCount());
        clickItem(list, 0);
        // The screen opens on video results, and the tabs reuse the same ListView, so its adapter
        // is read again after every tab click.
        assertEquals("2", next(search, VideoActivity.class).getStringExtra("id"));
        click(search, R.id.search_zx);
        assertEquals(1, list.getAdapter().getCount());
        clickItem(list, 0);
        assertEquals("102", next(search, NewsDetailActivity.class).getStringExtra("id"));
        click(search, R.id.search_zj);
        // No doctor matches this key, so the doctors tab is empty.
        assertEquals(0, list.getAdapter().getCount());

        SearchActivity doctors = start(SearchActivity.class, new Intent().putExtra("key", "王"));
        click(doctors, R.id.search_zj);
        ListView found = doctors.findViewById(R.id.search_lv);
        // A row built with no view to reuse shows the doctor's hospital in its info field.
        assertEquals("协和医院", ((TextView) found.getAdapter().getView(0, null, found).findViewById(R.id.item_list_info)).getText().toString());
        clickItem(found, 0);
        // Doctor rows pass the doctor as the mid extra, not id.
        assertEquals("1", next(doctors, ZhuanjiaActivity.class).getStringExtra("mid"));
    }

    @Test
    public void historyListsWatchedVideosNewestFirst() {
        start(HistoryActivity.class);
        // Without a login, the history screen only toasts a request to log in.
        assertEquals("请先登录", toast());
        loginAs("13800000001");
        // Opening two video pages while logged in records two history entries, video 4 before
        // video 1.
        start(VideoActivity.class, new Intent().putExtra("id", "4"));
        start(VideoActivity.class, new Intent().putExtra("id", "1"));
        HistoryActivity history = start(HistoryActivity.class);
        ListView list = history.findViewById(R.id.history_list);
        assertEquals(2, list.getAdapter().getCount());
        // Newest comes first, so position 1 is video 4, the one opened earlier.
        clickItem(list, 1);
        assertEquals("4", next(history, VideoActivity.class).getStringExtra("id"));
    }
}
