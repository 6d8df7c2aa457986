/*
 * Presenter for a lottery play view. The constructor builds a PlayView, a DataLoader and a
 * Reporter, passing each this presenter. Loaded data and errors come back through onResult and
 * onError and are sent to the PlayView as a result, a page or an error. The lifecycle methods
 * forward to those three objects. isContextInvalid keeps stop and result handling away from a
 * finishing or destroyed Activity.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.garrilix.common.bean.walk.CircleLotteryPageData;
import com.garrilix.common.bean.walk.CircleLotteryResultData;
import com.garrilix.walk.plays.view.PlayView;

public class LotteryPresenter implements DataCallback<Object> {
    private PlayView playView;
    private DataLoader dataLoader;
    private Reporter reporter;
    private Context context;
    private boolean enabled;

    /**
     * withAnimation goes both to PlayView and to the enabled field.
     */
    public LotteryPresenter(Context context, boolean withAnimation, Config config) {
        this.context = context;
        this.enabled = withAnimation;
        playView = new PlayView(context, withAnimation, this, config);
        dataLoader = new DataLoader(this);
        reporter = new Reporter(this);
    }

    /**
     * Restores the view state first, then the reporter's, from the same Bundle.
     */
    public void onRestoreState(Bundle savedInstanceState) {
        playView.restoreState(savedInstanceState);
        reporter.restoreState(savedInstanceState);
    }

    public void onStart() {
        if(null == playView){
         return;
        }
        playView.start();
    }

    public void onStop() {
        // Unlike onStart, the stop is skipped once the context is invalid.
        if(null == playView || isContextInvalid()){
            return;
        }
        playView.stop();
    }

    public void onResume() {
        if(null != playView){
          playView.resume();
        }
        if(null != reporter){
            reporter.resume();
        }
        if(null != dataLoader){
            dataLoader.resume();
        }

    }

    public void onPause() {
        if(null != playView){
            playView.pause();
        }
        if(null != reporter){
            reporter.pause();
        }
        if(null != dataLoader){
            dataLoader.pause();
        }

    }

    /**
     * Loads data for the uid of the current user. The answer arrives later through onResult or
     * onError.
     */
    public void reportLoad() {
        if (null == context) {
            return;
        }
        String uid = UserManager.getInstance().getUid();
        dataLoader.load(uid);
    }

    /**
     * Reports a view event for the current uid through the Reporter.
     */
    public void onShow() {
        if (null == context) {
            return;
        }
        String uid = UserManager.getInstance().getUid();
        reporter.reportView(uid);
    }

    public void onRefresh() {
        if (null == playView) {
            return;
        }
        playView.refresh();
    }

    public void onDetach() {
        if (null == playView) {
            return;
        }
        playView.detach();
    }

    public void onHide() {
        if (null == playView) {
            return;
        }
        playView.hide();
    }

    public void onDestroy() {
        if (null != playView) {
            playView.release();
        }
    }

    /**
     * Only a null context or an Activity that is finishing or destroyed counts as invalid. Any
     * other Context is accepted.
     */
    private boolean isContextInvalid() {
        if (null == context) {
            return true;
        }
        if (context instanceof Activity) {
            if (((Activity) context).isFinishing() || ((Activity) context).isDestroyed()) {
                return true;
            }
        }
        return false;
    }

    /**
     * Chooses by runtime type: result data goes to showResult and page data to showPage. Any other
     * object is dropped.
     */
    @Override
    public void onResult(Object mData, int taskType) {
        if (null == playView) {
            return;
        }
        if(isContextInvalid()){
            return;
        }
        if (mData instanceof CircleLotteryResultData) {
            CircleLotteryResultData data = (CircleLotteryResultData) mData;
            playView.showResult(data);
        } else if (mData instanceof CircleLotteryPageData) {
            CircleLotteryPageData data = (CircleLotteryPageData) mData;
            playView.showPage(data);
        }
    }

    @Override
    public void onError(String msg, int taskType) {
        if (null == playView) {
            return;
        }
        playView.showError(msg);
    }

    /**
     * Returns null when there is no PlayView.
     */
    public View getView() {
        if (null != playView) {
            return playView.getRootView();
        }
        return null;
    }
}
