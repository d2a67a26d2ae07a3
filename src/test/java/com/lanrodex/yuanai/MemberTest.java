/*
 * Robolectric tests for the member screens: collections by kind, the member's questions and
 * answers, profile edits, the three certification forms and feedback. Rows are added to the
 * AppTest backend before a screen opens. After each action the test checks the screen, the toast
 * and the backend row, which covers both what is shown and what was sent. Image fields are filled
 * through pickPhoto, which returns the picked bytes, and served fetches the stored copy to compare
 * against them. The certification forms are driven field by field to show the order of their
 * checks, then reopened under each is_agree state.
 */
package com.lanrodex.yuanai;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.lanrodex.yuanai.activity.MycollectionActivity;
import com.lanrodex.yuanai.activity.MyinfoActivity;
import com.lanrodex.yuanai.activity.MyopinionActivity;
import com.lanrodex.yuanai.activity.MypartakeActivity;
import com.lanrodex.yuanai.activity.NewsDetailActivity;
import com.lanrodex.yuanai.activity.Renzheng1Activity;
import com.lanrodex.yuanai.activity.Renzheng2Activity;
import com.lanrodex.yuanai.activity.RenzhengActivity;
import com.lanrodex.yuanai.activity.VideoActivity;
import com.lanrodex.yuanai.activity.YantaoActivity;
import com.lanrodex.yuanai.activity.ZhuanjiaActivity;
import com.lanrodex.yuanai.utils.SPUtils;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

/**
 * Collections, my participation, profile, certification forms, feedback.
 */
public class MemberTest extends AppTest {

    /**
     * Adds a row built from key and value arguments given in turn, so the arguments must come in
     * an even count.
     */
    private void row(String table, String... pairs) {
        JsonObject row = new JsonObject();
        for (int i = 0; i < pairs.length; i += 2) row.addProperty(pairs[i], pairs[i + 1]);
        backend.table(table).add(row);
    }

    /**
     * Builds a fresh row for the position, with no view to reuse, and reads its info field.
     */
    private static String info(ListView list, int position) {
        return ((TextView) list.getAdapter().getView(position, null, list).findViewById(R.id.item_list_info)).getText().toString();
    }

    private void longPressAndConfirm(ListView list, int position) {
        // The long-click listener is called directly with a null view, then the confirm dialog's
        // positive button is pressed.
        list.getOnItemLongClickListener().onItemLongClick(list, null, position, 0);
        press(ShadowAlertDialog.getLatestAlertDialog(), DialogInterface.BUTTON_POSITIVE);
    }

    @Test
    public void collectionsByTabWithDelete() {
        loginAs("13800000001");
        // Member 1 collects one news item, one video and one doctor, as types 1, 2 and 3.
        row("collections", "member_id", "1", "type", "1", "object_id", "101");
        row("collections", "member_id", "1", "type", "2", "object_id", "2");
        row("collections", "member_id", "1", "type", "3", "object_id", "2");
        MycollectionActivity collections = start(MycollectionActivity.class);
        ListView list = collections.findViewById(R.id.coll_lv);
        // The screen opens on news and lists only the type 1 row.
        assertEquals(1, list.getAdapter().getCount());
        clickItem(list, 0);
        assertEquals("101", next(collections, NewsDetailActivity.class).getStringExtra("id"));
        click(collections, R.id.col_sp);
        clickItem(list, 0);
        assertEquals("2", next(collections, VideoActivity.class).getStringExtra("id"));
        click(collections, R.id.col_zj);
        // The doctors tab shows the doctor's hospital and opens the doctor page with mid 2.
        assertEquals("人民医院", info(list, 0));
        clickItem(list, 0);
        assertEquals("2", next(collections, ZhuanjiaActivity.class).getStringExtra("mid"));

        longPressAndConfirm(list, 0);
        assertEquals("已取消收藏", toast());
        assertEquals(0, list.getAdapter().getCount());
        // Removing the doctor empties its tab and deletes one row from the backend table.
        assertEquals(2, backend.table("collections").size());
    }

    @Test
    public void myQuestionsAndAnswersWithDelete() {
        loginAs("13800000002");
        // The added question has publish 0; it is listed first, and tapping it only toasts that it
        // is under review.
        row("questions", "auto_id", "9", "member_id", "2", "content_name", "待审核的问题", "content_body", "内容", "publish", "0",
                "create_time", "2026-12-01 08:00:00");
        MypartakeActivity partake = start(MypartakeActivity.class);
        ListView questions = partake.findViewById(R.id.take_lv_q);
        assertEquals(2, questions.getAdapter().getCount());
        clickItem(questions, 0);
        assertEquals("您的提问还在审核中。。。", toast());
        clickItem(questions, 1);
        // The published question opens its discussion page with id 1.
        assertEquals("1", next(partake, YantaoActivity.class).getStringExtra("id"));
        longPressAndConfirm(questions, 0);
        assertEquals("删除成功", toast());
        assertEquals(1, questions.getAdapter().getCount());

        // After switching to member 1, an unpublished answer is added beside the answer already in
        // the backend.
        loginAs("13800000001");
        row("answers", "auto_id", "5", "question_id", "2", "member_id", "1", "content_body", "待审核的回答", "publish", "0",
                "create_time", "2026-11-01 08:00:00");
        MypartakeActivity doctor = start(MypartakeActivity.class);
        click(doctor, R.id.take_cy);
        ListView answers = doctor.findViewById(R.id.take_lv_a);
        assertTrue(answers.isShown());
        assertEquals(2, answers.getAdapter().getCount());
        // a row that showed a published answer, used again for one in review, shows the label
        View recycled = answers.getAdapter().getView(1, answers.getAdapter().getView(0, null, answers), answers);
        assertEquals(View.VISIBLE, recycled.findViewById(R.id.item_take_hit).getVisibility());
        clickItem(answers, 0);
        assertEquals("1", next(doctor, YantaoActivity.class).getStringExtra("id"));
        // Deleting the published answer at position 0 leaves one row on screen and one in the
        // backend.
        longPressAndConfirm(answers, 0);
        assertEquals(1, answers.getAdapter().getCount());
        assertEquals(1, backend.table("answers").size());
    }

    @Test
    public void profileAvatarUploadAndNickname() throws Exception {
        JsonObject me = loginAs("13800000002");
        MyinfoActivity info = start(MyinfoActivity.class);
        assertEquals("李同学", text(info, R.id.info_name_n));
        click(info, R.id.info_mobile);
        // The mobile number cannot be edited; tapping it only toasts.
        assertEquals("禁止修改手机号！", toast());

        click(info, R.id.info_name);
        AlertDialog nickname = ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) shadowOf(nickname).getView()).setText("小李");
        // Confirming the nickname dialog saves the name to the backend row and shows it on the
        // screen.
        press(nickname, DialogInterface.BUTTON_POSITIVE);
        assertEquals("小李", me.get("content_name").getAsString());
        assertEquals("小李", text(info, R.id.info_name_n));

        click(info, R.id.info_img);
        byte[] photo = pickPhoto(info);
        Dialog done = ShadowDialog.getLatestDialog();
        // Upload success is reported in a SweetAlert dialog; once it is dismissed and settled, the
        // member's content_head address serves the same bytes that were picked.
        assertEquals("上传头像成功", ((TextView) done.findViewById(cn.pedant.SweetAlert.R.id.content_text)).getText().toString());
        done.dismiss();
        settle();
        String head = me.get("content_head").getAsString();
        assertArrayEquals(photo, served(head));
    }

    @Test
    public void doctorCertificationInFormOrderWithImages() throws Exception {
        JsonObject me = loginAs("13800000002");
        me.addProperty("content_type", "1");
        Renzheng2Activity form = start(Renzheng2Activity.class);
        String[][] fields = {{"姓名不能为空！", "李四"}, {"医院不能为空！", "人民医院"}, {"科室不能为空！", "产科"}, {"职务不能为空！", "住院医师"}};
        int[] ids = {R.id.rz_name, R.id.rz_yiyuan, R.id.rz_keshi, R.id.rz_zhiwu};
        // Each press names the first empty field, which is then filled, so the loop shows the
        // fields are checked as name, hospital, department, title in that order.
        for (int i = 0; i < ids.length; i++) {
            click(form, R.id.button);
            assertEquals(fields[i][0], toast());
            type(form, ids[i], fields[i][1]);
        }
        click(form, R.id.button);
        // After the text fields, the certificate image is required, then the ID card image.
        assertEquals("资格证书不能为空！", toast());
        click(form, R.id.rz_ys);
        byte[] cert = pickPhoto(form);
        click(form, R.id.button);
        assertEquals("身份证不能为空！", toast());
        click(form, R.id.rz_img);
        byte[] card = pickPhoto(form);
        click(form, R.id.button);
        assertEquals("提交成功", toast());
        assertTrue(form.isFinishing());
        assertEquals("人民医院", me.get("hospital").getAsString());
        // The submission stores the hospital, sets is_agree to 2 and keeps both images, which the
        // backend serves back byte for byte.
        assertEquals("2", me.get("is_agree").getAsString());
        assertArrayEquals(cert, served(me.get("cert_img").getAsString()));
        assertArrayEquals(card, served(me.get("card_img").getAsString()));

        Renzheng2Activity locked = start(Renzheng2Activity.class);
        // Reopened after submitting, the form hides its button and shows the saved values in
        // disabled fields.
        assertFalse(locked.findViewById(R.id.button).isShown());
        assertEquals("人民医院", text(locked, R.id.rz_yiyuan));
        assertFalse(locked.findViewById(R.id.rz_yiyuan).isEnabled());
        assertFalse(locked.findViewById(R.id.rz_img).isEnabled());
    }

    /**
     * The server refuses a filled form (the session has ended): the form stays open with its
     * entries and the member is not marked for a reload.
     */
    private void refusedFormStaysOpen(android.app.Activity form, JsonObject me) throws Exception {
        click(form, R.id.rz_img);
        pickPhoto(form);
        // The real token is kept so it can be restored once the refused submission has been
        // checked.
        String token = me.get("token").getAsString();
        me.addProperty("token", "ended");
        click(form, R.id.button);
        assertEquals("请先登录", toast());
        assertFalse(form.isFinishing());
        // A refused submission leaves no refresh_member key in storage.
        assertFalse(SPUtils.contains("refresh_member"));
        me.addProperty("token", token);
    }

    @Test
    public void companyAndSchoolFormsAndTheirStates() throws Exception {
        JsonObject me = loginAs("13800000002");
        // The company form checks name, then company, then the ID card.
        RenzhengActivity company = start(RenzhengActivity.class);
        type(company, R.id.rz_name, "李四");
        click(company, R.id.button);
        assertEquals("单位不能为空！", toast());
        type(company, R.id.rz_company, "某医药公司");
        click(company, R.id.button);
        assertEquals("身份证不能为空！", toast());
        refusedFormStaysOpen(company, me);
        Renzheng1Activity school = start(Renzheng1Activity.class);
        type(school, R.id.rz_name, "李四");
        type(school, R.id.rz_xuexiao, "医科大学");
        // The school form checks college after school; both forms are then refused with an ended
        // session.
        click(school, R.id.button);
        assertEquals("学院不能为空！", toast());
        type(school, R.id.rz_xueyuan, "临床医学院");
        type(school, R.id.rz_zhuanye, "临床医学");
        refusedFormStaysOpen(school, me);

        // Expected button labels for each is_agree value; state 1 hides the button and its label
        // goes unchecked, while state 2 hides it but its label still reads 认证中.
        String[] labels = {"提交", null, "认证中", "提交"};
        me.addProperty("company", "某医药公司");
        me.addProperty("school", "医科大学");
        for (int state = 0; state <= 3; state++) {
            me.addProperty("is_agree", String.valueOf(state));
            for (Class<? extends android.app.Activity> screen : new Class[]{RenzhengActivity.class, Renzheng1Activity.class}) {
                android.app.Activity form = start(screen);
                View button = form.findViewById(R.id.button);
                // Only states 0 and 3 show the button, only state 2 disables it, and states 1 and
                // 2 lock the name field; the failure message names the screen and state.
                assertEquals(screen.getSimpleName() + " " + state, state == 0 || state == 3, button.isShown());
                if (labels[state] != null) assertEquals(labels[state], ((TextView) button).getText().toString());
                assertEquals(state != 2, button.isEnabled());
                assertEquals(state == 1 || state == 2, !form.findViewById(R.id.rz_name).isEnabled());
            }
        }
        me.addProperty("is_agree", "1");
        // With is_agree at 1, the forms show the stored school and company.
        assertEquals("医科大学", text(start(Renzheng1Activity.class), R.id.rz_xuexiao));
        assertEquals("某医药公司", text(start(RenzhengActivity.class), R.id.rz_company));
    }

    @Test
    public void feedbackChecksThenSendsChosenKinds() {
        loginAs("13800000002");
        MyopinionActivity opinion = start(MyopinionActivity.class);
        type(opinion, R.id.op_body, "太短");
        click(opinion, R.id.button);
        // The body is checked first and this short text fails it; then the phone or email check
        // fails while op_tell is still empty.
        assertEquals("意见内容不符合要求！", toast());
        type(opinion, R.id.op_body, "视频偶尔卡顿，希望改进。");
        click(opinion, R.id.button);
        assertEquals("电话或邮箱不符合要求！", toast());
        click(opinion, R.id.cb_1);
        click(opinion, R.id.cb_4);
        type(opinion, R.id.op_tell, "13800000002");
        click(opinion, R.id.button);
        assertTrue(opinion.isFinishing());
        JsonObject sent = backend.table("feedback").get(0);
        JsonArray kinds = sent.getAsJsonArray("type");
        // Boxes 1 and 4 are sent as a JSON array of their labels, in that order.
        assertEquals("[\"程序bug\",\"视频问题\"]", kinds.toString());
        assertEquals("13800000002", sent.get("tel").getAsString());

        click(opinion, R.id.tell);
        // The tell button starts an ACTION_DIAL intent.
        assertEquals(Intent.ACTION_DIAL, shadowOf(opinion).getNextStartedActivity().getAction());
    }
}
