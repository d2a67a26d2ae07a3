/*
 * Walks through the discussion feature with seeded questions and answers. It opens a question from
 * the list, likes an answer, posts a question, then tries to answer as the student 13800000002 and
 * as 13800000001, whose answer is accepted. A second test opens a question id the backend lacks
 * and checks that its dialog closes the page.
 */
package com.lanrodex.yuanai;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.lanrodex.yuanai.activity.DiscussActivity;
import com.lanrodex.yuanai.activity.HuidanActivity;
import com.lanrodex.yuanai.activity.TiwenActivity;
import com.lanrodex.yuanai.activity.YantaoActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

/**
 * Discussions: the list, asking, a question with its answers, liking and answering.
 */
public class DiscussTest extends AppTest {

    /**
     * Reads the message text of a shown AlertDialog through its Robolectric shadow.
     */
    private static String message(AlertDialog dialog) {
        return shadowOf(dialog).getMessage().toString();
    }

    @Test
    public void listDetailLikeAskAndAnswer() {
        loginAs("13800000002");
        DiscussActivity discuss = start(DiscussActivity.class);
        ListView list = discuss.findViewById(R.id.dis_list);
        // There are three seeded questions; item 2, the third, has one answer.
        assertEquals(3, list.getAdapter().getCount());
        clickItem(list, 2);
        YantaoActivity question = follow(discuss, YantaoActivity.class);
        assertEquals("孕期贫血怎么办？", text(question, R.id.yantao_title));
        ViewGroup answers = question.findViewById(R.id.yantao_list);
        assertEquals(1, answers.getChildCount());
        View answer = answers.getChildAt(0);
        assertEquals("张医生", ((TextView) answer.findViewById(R.id.item_yantao_name)).getText().toString());
        click(answer.findViewById(R.id.item_yantao_zan));
        // After the first tap, the row shows 3 likes.
        assertEquals("3", ((TextView) answer.findViewById(R.id.item_yantao_zannum)).getText().toString());
        click(answer.findViewById(R.id.item_yantao_zan));
        // A second like from the same member is refused.
        assertEquals("您已经点过赞了", toast());
        // a load-more builds the rows again: the like stays
        pull(question.findViewById(R.id.yantao_refresh), false);
        // The row is looked up again, because the load-more rebuilt the children and the old
        // answer view is gone.
        assertEquals("3", ((TextView) answers.getChildAt(0).findViewById(R.id.item_yantao_zannum)).getText().toString());

        click(discuss, R.id.dis_tw);
        TiwenActivity ask = follow(discuss, TiwenActivity.class);
        type(ask, R.id.wt_title, "产后");
        click(ask, R.id.button);
        // A two-character title is rejected before the description is checked.
        assertEquals("问题输入有误！", toast());
        type(ask, R.id.wt_title, "产后腰痛怎么办？");
        type(ask, R.id.wt_body, "短");
        click(ask, R.id.button);
        assertEquals("问题描述输入有误！", toast());
        type(ask, R.id.wt_body, "产后三个月仍然腰痛。");
        click(ask, R.id.button);
        // A posted question closes the form.
        assertTrue(ask.isFinishing());
        // The new question is the third row, stored with publish 0.
        JsonObject asked = backend.table("questions").get(2);
        assertEquals("产后腰痛怎么办？", asked.get("content_name").getAsString());
        assertEquals("0", asked.get("publish").getAsString());

        // a student may not answer
        click(question, R.id.yantao_hd);
        // The answer form's intent is kept, so both members can open the same form with it.
        Intent answerForm = next(question, HuidanActivity.class);
        HuidanActivity refused = start(HuidanActivity.class, answerForm);
        // The form shows the title of the question that is being answered.
        assertEquals("孕期贫血怎么办？", text(refused, R.id.wt_title));
        type(refused, R.id.wt_body, "多吃红肉。");
        click(refused, R.id.button);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // The refusal comes only on submit, after the member has typed an answer.
        assertEquals("只有认证后的“医务工作者”才有权限回答该提问！", message(dialog));
        press(dialog, DialogInterface.BUTTON_POSITIVE);
        assertTrue(refused.isFinishing());

        // Switches the saved token to the other member; the form is started again from the same
        // intent.
        loginAs("13800000001");
        HuidanActivity doctor = start(HuidanActivity.class, answerForm);
        // An empty answer is rejected before any request is sent.
        click(doctor, R.id.button);
        assertEquals("您的输入有误，请重新输入！", toast());
        type(doctor, R.id.wt_body, "建议复查血常规。");
        click(doctor, R.id.button);
        assertEquals("回答成功", toast());
        assertTrue(doctor.isFinishing());
        // The table now holds the one seeded answer plus this new one.
        assertEquals(2, backend.table("answers").size());
    }

    @Test
    public void deletedQuestionClosesItsPage() {
        // Id 99 matches no question, so the page shows a dialog whose title reports the deletion,
        // and confirming it finishes the page.
        YantaoActivity gone = start(YantaoActivity.class, new Intent().putExtra("id", "99"));
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("该问题已被删除！", shadowOf(dialog).getTitle().toString());
        press(dialog, DialogInterface.BUTTON_POSITIVE);
        assertTrue(gone.isFinishing());
    }
}
