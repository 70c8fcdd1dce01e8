package lib.widget.core.ui.dialog;

import android.app.DialogFragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import stub.ad.RewardAd;

/**
 * A dialog fragment showing the given layout, which can play a rewarded ad.
 */
@SuppressWarnings("deprecation")
public class BaseDialogFragment extends DialogFragment {

    public interface OnRewardListener {
        void onReward();
    }

    private final int layoutId;

    public BaseDialogFragment(int layoutId) {
        this.layoutId = layoutId;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(layoutId, container, false);
    }

    /**
     * Plays the rewarded ad of this id; the listener is told on the main thread once it was watched.
     */
    public void loadRewardAd(String adId, final OnRewardListener listener) {
        RewardAd.show(getActivity(), adId, listener::onReward);
    }
}
