package app.obdedex.ui.callback;

import android.content.Intent;
import android.net.Uri;
import android.util.Log;

import app.util.ShareUtils;
import lib.log.core.util.Logger;

import cn.landelin.obdedex.ui.activity.PreviewActivity;

import com.blankj.utilcode.util.ToastUtils;

/**
 * Opens the system share chooser for the preview's image file.
 */
public final class ShareImageTask implements Runnable {

    public final PreviewActivity activity;

    public ShareImageTask(PreviewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        try {
            Intent sendIntent = new Intent(Intent.ACTION_SEND);
            sendIntent.setType("image/*");
            Uri uri = ShareUtils.toUri(activity.imageFile);
            Logger.log(Log.DEBUG, PreviewActivity.TAG, uri.toString());
            sendIntent.putExtra(Intent.EXTRA_STREAM, uri);
            sendIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            activity.startActivity(Intent.createChooser(sendIntent, "请选择分享方式"));
        } catch (Exception e) {
            ToastUtils.showShort("分享失败，请稍后再试");
            Logger.log(Log.ERROR, PreviewActivity.TAG, e);
        }
    }
}
