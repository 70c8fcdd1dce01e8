/*
 * Lets the user pick the resolution for saving an account's preview image: normal (1440 wide), HD
 * (1920 wide) or a custom size, each keeping the preview's aspect ratio. onViewCreated decodes the
 * preview, computes both preset sizes and wires the radios, row taps and the two size watchers.
 * WidthWatcher and HeightWatcher write widthPixel and heightPixel back into the public fields, and
 * the check listeners are also given this object. Confirm saves at once in mode 0 and loads a
 * reward ad first in modes 1 and 2. accountsTable must be set before the view is created.
 */
package app.dialog;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import app.obdedex.core.BaseActivity;
import app.obdedex.util.ActivityUtils;
import app.obdedex.util.FileUtils;

import cn.landelin.obdedex.R;
import cn.landelin.obdedex.data.model.db.AccountsTable;

import com.blankj.utilcode.util.ToastUtils;

import app.util.ShareUtils;
import lib.log.core.util.Logger;
import lib.widget.core.ui.dialog.BaseDialogFragment;

import org.greenrobot.eventbus.EventBus;

public class SavePictureDialog extends BaseDialogFragment implements View.OnClickListener {

    /**
     * onClick saves any mode other than 1 or 2 directly, without an ad.
     */
    public static final int DEFAULT_MODE = 0;
    public AccountsTable accountsTable;
    public Logger presenter;
    //0 普通，1 高清，2 自定义
    public int mode = DEFAULT_MODE;
    public BaseActivity activity;
    public TextView cancelButton;
    public TextView confirmButton;
    public RadioButton normalRadio;
    public RadioButton hdRadio;
    public RadioButton customRadio;
    public TextView normalPixelText;
    public TextView hdPixelText;
    public View customPixelLayout;
    public TextWatcher widthWatcher;
    public TextWatcher heightWatcher;
    public EditText widthEdit;
    public EditText heightEdit;
    public int normalWidth;
    public int normalHeight;
    public int hdWidth;
    public int hdHeight;
    /**
     * The size actually saved: it starts at the normal size and is overwritten by either watcher
     * when a custom field is edited.
     */
    public int widthPixel;
    public int heightPixel;
    /**
     * Last size entered through the custom fields, kept apart from widthPixel and heightPixel.
     */
    public int customWidth;
    public int customHeight;

    public SavePictureDialog() {
        super(R.layout.dialog_save_picture);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The back key does not close it, so the cancel button is the exit.
        setCancelable(false);

        TextView content = (TextView) view.findViewById(R.id.content);

        cancelButton = (TextView) view.findViewById(R.id.btn_left);
        confirmButton = (TextView) view.findViewById(R.id.btn_right);
        cancelButton.setOnClickListener(this);
        confirmButton.setOnClickListener(this);

        normalRadio = (RadioButton) view.findViewById(R.id.normal);
        hdRadio = (RadioButton) view.findViewById(R.id.hd);
        customRadio = (RadioButton) view.findViewById(R.id.custom);

        TextView normalDescView = (TextView) view.findViewById(R.id.normal_desc);
        TextView hdDescView = (TextView) view.findViewById(R.id.hd_desc);
        TextView customDescView = (TextView) view.findViewById(R.id.custom_desc);

        normalPixelText = (TextView) view.findViewById(R.id.normal_pixel);
        hdPixelText = (TextView) view.findViewById(R.id.hd_pixel);
        customPixelLayout=view.findViewById(R.id.pixel_custom);
        widthEdit = (EditText) view.findViewById(R.id.width);
        heightEdit = (EditText) view.findViewById(R.id.height);

        widthWatcher=new WidthWatcher(this);
        heightWatcher=new HeightWatcher(this);

        // Each watcher detaches the other while writing its partner field, so both can stay
        // attached without triggering each other.
        heightEdit.addTextChangedListener(heightWatcher);
        widthEdit.addTextChangedListener(widthWatcher);

        normalRadio.setOnCheckedChangeListener(new NormalCheckListener(this));
        hdRadio.setOnCheckedChangeListener(new HdCheckListener(this));
        customRadio.setOnCheckedChangeListener(new CustomCheckListener(this));

        view.findViewById(R.id.normal_layout).setOnClickListener(this);
        view.findViewById(R.id.hd_layout).setOnClickListener(this);
        view.findViewById(R.id.custom_layout).setOnClickListener(this);

        // onViewCreated throws here if accountsTable is still null.
        Bitmap bitmap = ShareUtils.toBitmap(accountsTable.getPreview());
        normalWidth = 1440;
        // Example: a 1080 x 2340 preview gives a normal size of 1440 x 3120 (2340*1440/1080) and
        // an HD size of 1920 x 4160. Multiplying first means integer division only truncates the
        // final value.
        normalHeight = bitmap.getHeight() * normalWidth / bitmap.getWidth();
        hdWidth = 1920;
        hdHeight = bitmap.getHeight() * hdWidth / bitmap.getWidth();

        normalPixelText.setText(String.format("%s x %s", normalWidth, normalHeight));
        hdPixelText.setText(String.format("%s x %s", hdWidth, hdHeight));
        // Until a custom size is typed, save() checks the normal size.
        widthPixel=normalWidth;
        heightPixel=normalHeight;
    }

    @Override
    public void onClick(View v) {
        if (v == null) {
            return;
        }
        switch (v.getId()) {
            // Row taps skip the fast-click guard and only move the check mark.
            case R.id.normal_layout:
            case R.id.hd_layout:
            case R.id.custom_layout:
                onCheckChanged(v.getId());
                break;
            default:
                // Only the cancel and confirm buttons are throttled.
                if(FileUtils.isFastClick()) return;
                switch (v.getId()) {
                    case R.id.btn_left:
                        dismiss();
                        break;
                    case R.id.btn_right:
                        // HD and custom sizes go through a reward ad with a SaveListener built on
                        // this dialog.
                        switch (mode) {
                            case 1:
                                loadRewardAd("ad_reward_save_high_definition_photo",new SaveListener(this));
                                break;
                            case 2:
                                loadRewardAd("ad_reward_save_custom_definition_photo",new SaveListener(this));
                                break;
                            default:
                                save();
                                break;
                        }
                        break;
                }
                break;
        }
    }

    /**
     * Clearing all three first leaves only the tapped row's radio checked. Each setChecked that
     * changes a state can fire that radio's check listener.
     */
    private void onCheckChanged(int id) {
        normalRadio.setChecked(false);
        hdRadio.setChecked(false);
        customRadio.setChecked(false);
        switch (id) {
            case R.id.normal_layout:
                normalRadio.setChecked(true);
                break;
            case R.id.hd_layout:
                hdRadio.setChecked(true);
                break;
            case R.id.custom_layout:
                customRadio.setChecked(true);
                break;

        }

    }

    public final void save() {
        // A zero side, for example from an empty or non-numeric custom field, shows an error toast
        // and keeps the dialog open.
        if (widthPixel != 0 && heightPixel != 0) {
            // Dismissed first, then the save runs asynchronously on activity with a SaveCallback
            // built on this dialog.
            dismiss();
            ActivityUtils.runAsync(activity, new SaveCallback(this), DefaultAction.INSTANCE);
        } else {
            ToastUtils.showShort("图片分辨率不合法");
        }

    }

    @Override
    public void dismiss() {
        FileUtils.hideKeyboardFromView(getView());
        // Unregistering only when registered lets dismiss run without a prior register or more
        // than once.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        // Skipped when activity is null or finishing, so in that case the dialog stays shown.
        if (activity != null && !activity.isFinishing()) {
            dismissAllowingStateLoss();
        }
    }

}
