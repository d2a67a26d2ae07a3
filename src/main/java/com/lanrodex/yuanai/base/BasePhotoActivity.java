/*
 * Creates TakePhoto lazily and passes every activity result on to it, so TakePhoto can report back
 * through the three take callbacks. Those callbacks are empty here; subclasses override the ones
 * they need.
 */
package com.lanrodex.yuanai.base;

import android.content.Intent;

import com.jph.takephoto.app.TakePhoto;
import com.jph.takephoto.model.TResult;

/**
 * A screen that picks photos: its TakePhoto gets the activity results and calls back take*.
 */
public class BasePhotoActivity extends BaseActivity implements TakePhoto.TakeResultListener {

    private TakePhoto takePhoto;

    /**
     * Made on the first call, with this activity as both host and listener; later calls return the
     * same object.
     */
    public TakePhoto getTakePhoto() {
        if (takePhoto == null) {
            takePhoto = new TakePhoto(this, this);
        }
        return takePhoto;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        getTakePhoto().onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void takeSuccess(TResult result) {
    }

    @Override
    public void takeFail(TResult result, String msg) {
    }

    @Override
    public void takeCancel() {
    }
}
