/*
 * Resolves the image file for fileName in the accounts editor's context and writes its file URI
 * into the first slot of the results array. It logs the path and URI at debug level.
 */
package app.obdedex.ui.callback;

import android.net.Uri;
import android.util.Log;

import app.obdedex.util.FileUtils;

import lib.log.core.util.Logger;

import cn.landelin.obdedex.ui.activity.EditAccountsActivity;

import java.io.File;

public final class SaveImageTask implements Runnable {

    public final EditAccountsActivity.PhotoHandler holder;

    public final String fileName;

    public final Uri[] results;

    public SaveImageTask(EditAccountsActivity.PhotoHandler holder, String fileName, Uri[] results) {
        this.holder = holder;
        this.fileName = fileName;
        this.results = results;
    }

    @Override
    public void run() {
        try {
            File imgFile = FileUtils.getImageFile(holder.activity.context, fileName);

            results[0] = Uri.fromFile(imgFile);
            Logger.log(Log.DEBUG, EditAccountsActivity.TAG, "appSelfImgFile", imgFile.getAbsolutePath(), Uri.fromFile(imgFile));
        } catch (Exception e) {
            Logger.error(EditAccountsActivity.TAG, e);
        }
    }
}
