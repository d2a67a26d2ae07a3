/*
 * Shows a category grid under a fixed banner. Tapping a cell hands the caller an Intent for
 * VideoListActivity, with the cell's position as the "pid" extra, and closes the menu. The banner
 * and grid are set up in onStart, so they are rebuilt each time the screen becomes visible again.
 */
package com.lanrodex.yuanai.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;

import com.lanrodex.yuanai.R;
import com.lanrodex.yuanai.adapter.HomeGridAdapter;
import com.lanrodex.yuanai.base.BaseActivity;
import com.lanrodex.yuanai.common.TopHelp;
import com.lanrodex.yuanai.utils.ImageUtils;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.activity_video_menu)
public class VideoMenuActivity extends BaseActivity {


    @ViewInject(R.id.vm_grid)
    GridView gridView;

    @ViewInject(R.id.vm_banner)
    ImageView img;



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TopHelp.setTopActivity(this,"分类");

    }

    @Override
    protected void onStart() {
        super.onStart();
        ImageUtils.imageLoader(img,R.drawable.banner);
        HomeGridAdapter adapter = new HomeGridAdapter(this);
        gridView.setAdapter(adapter);
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                Intent intent = new Intent(VideoMenuActivity.this,VideoListActivity.class);
                // The position is sent as a string; the third cell gives "2".
                intent.putExtra("pid",position+"");
                // The list screens start this returned Intent directly from their
                // onActivityResult.
                setResult(RESULT_OK,intent);
                finish();

            }
        });

    }
}
