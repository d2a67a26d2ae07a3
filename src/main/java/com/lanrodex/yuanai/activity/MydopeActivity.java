/*
 * Lists messages from DopeAdapter, which is built only from this activity. Each resume resets the
 * app's unread counter and removes the launcher badge count. Tapping a row opens OsActivity with a
 * one-based index.
 */
package com.lanrodex.yuanai.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.lanrodex.yuanai.MyConfig;
import com.lanrodex.yuanai.R;
import com.lanrodex.yuanai.adapter.DopeAdapter;
import com.lanrodex.yuanai.base.BaseActivity;
import com.lanrodex.yuanai.common.TopHelp;

import me.leolin.shortcutbadger.ShortcutBadger;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.activity_mydope)

public class MydopeActivity extends BaseActivity {

    @ViewInject(R.id.lv_dope)
    ListView lv_dope;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TopHelp.setTopActivity(this, "我的消息");
        initView();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The counter and the launcher badge are cleared on every resume, not only on the first
        // show.
        MyConfig.APP_ICON_RED = 0;
        ShortcutBadger.removeCount(this);
    }

    private void initView() {
        DopeAdapter adapter = new DopeAdapter(MydopeActivity.this);
        lv_dope.setAdapter(adapter);
        lv_dope.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(MydopeActivity.this, OsActivity.class);
                // The index is one-based: the first row sends 1.
                intent.putExtra("index",position+1);
                startActivity(intent);
            }
        });
    }
}
