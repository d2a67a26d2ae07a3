/*
 * Shows the study tab: sets the title, fills a list from HomeMenuListAdapter and, on a tap, opens
 * VideoListActivity. All setup happens in onViewCreated, so lazyLoad has nothing to do.
 */
package com.lanrodex.yuanai.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.lanrodex.yuanai.R;
import com.lanrodex.yuanai.activity.VideoListActivity;
import com.lanrodex.yuanai.adapter.HomeMenuListAdapter;
import com.lanrodex.yuanai.common.TopHelp;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

/**
 * 学习：视频分类，点击打开该分类的视频列表
 */
@ContentView(R.layout.fragment_study)
public class StudyFragment extends BaseFragment {

    @ViewInject(R.id.title)
    TextView title;

    @ViewInject(R.id.study_list)
    ListView study_list;

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // super registers this fragment on the bus; the @ViewInject fields were already set in
        // onCreateView.
        super.onViewCreated(view, savedInstanceState);
        TopHelp.setTopFragment(title, "学习");
        study_list.setAdapter(new HomeMenuListAdapter(getContext()));
        study_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The row position itself, as a string, is the pid: the first row sends "0", the
                // third "2", so reordering the adapter changes which pid each row sends.
                startActivity(new Intent(getContext(), VideoListActivity.class).putExtra("pid", "" + position));
            }
        });
    }

    /**
     * Empty because the list needs no fetched data; BaseFragment still calls it once.
     */
    @Override
    protected void lazyLoad() {

    }
}
