package app.dialog;

import android.content.Context;
import android.os.Environment;

import com.journal.editor.core.EditInfo;

import java.io.File;
import java.io.IOException;
import java.io.UncheckedIOException;

/**
 * Off the UI thread: renders the journal's page at exactly the chosen width x height into a PNG in
 * the app's pictures folder.
 */
public class SaveCallback implements Runnable {
    public final SavePictureDialog owner;

    public SaveCallback(SavePictureDialog owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        Context context = owner.activity;
        EditInfo board = new EditInfo();
        File file = new File(context.getExternalFilesDir(Environment.DIRECTORY_PICTURES),
                owner.accountsTable.getUUID() + "_" + owner.widthPixel + "x" + owner.heightPixel + ".png");
        try {
            board.load(context, owner.accountsTable.getUUID());
            board.writePng(file, owner.widthPixel, owner.heightPixel);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
