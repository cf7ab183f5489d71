/*
 * Presenter for the timbre screen: it hands each request to the model and relays results to
 * ZljsActivity's contract. getTimbreCallback builds a fresh callback with no fields on every call,
 * and the model fetches it again to deliver each result. The load methods call the model's
 * TimbreApi, and the notify methods forward to the view.
 */
package app.timbre;

import com.talvelor.yunxiaohao.activity.main.jx.ZljsActivity;
import com.talvelor.yunxiaohao.base.BasePresenter;
import com.talvelor.yunxiaohao.bean.BaseEntity;

/**
 * 音色管理
 */
public class TimbrePresenter extends BasePresenter<ZljsActivity,TimbreModel,TimbreContract> {

    /**
     * 创建音色管理的回调
     */
    public TimbreContract getTimbreCallback() {
        return new TimbreContract<BaseEntity>() {
            @Override
            public void loadUserAideConfig(String accessToken, String terminalVersion) {
                // Only exceptions thrown while starting the request are caught here. They become
                // an E00000 failure labelled userAideConfig, so the view still hears back; results
                // of the request itself come through the model's listeners.
                try {
                    model.getTimbreApi().fetchUserAideConfig(accessToken,terminalVersion);
                } catch (Exception e) {
                    e.printStackTrace();
                    notifyUserAideConfig(new BaseEntity("E00000","userAideConfig","系统繁忙，请稍后再试"),false);
                }
            }

            @Override
            public void loadTimbreList(String accessToken, String terminalVersion) {
                try {
                    // Same fallback as the config load, labelled timbrelist.
                    model.getTimbreApi().fetchTimbreList(accessToken,terminalVersion);
                } catch (Exception e) {
                    e.printStackTrace();
                    notifyTimbreList(new BaseEntity("E00000","timbrelist","系统繁忙，请稍后再试"),false);
                }
            }

            @Override
            public void updateTimbre(String accessToken, String terminalVersion, String timbreId, String timbreType) {
                try {
                    // Same fallback again, labelled updateTimbre.
                    model.getTimbreApi().updateTimbre(accessToken, terminalVersion, timbreId, timbreType);
                } catch (Exception e) {
                    e.printStackTrace();
                    notifyUpdateTimbre(new BaseEntity("E00000","updateTimbre","系统繁忙，请稍后再试"),false);
                }
            }

            @Override
            public void notifyUpdateTimbre(BaseEntity entity, boolean success) {
                // If the activity or its contract is missing, the result is dropped instead of
                // being delivered.
                if (getView() != null && getView().getContract() != null) {
                    getView().getContract().showUpdateTimbre(entity,success);
                }
            }


            @Override
            public void notifyTimbreList(BaseEntity entity, boolean success) {
                if (getView() != null && getView().getContract() != null) {
                    getView().getContract().showTimbreList(entity,success);
                }
            }

            @Override
            public void notifyUserAideConfig(BaseEntity entity, boolean success) {
                if (getView() != null && getView().getContract() != null) {
                    getView().getContract().showUserAideConfig(entity,success);
                }
            }
        };
    }

    /**
     * 实例化模型
     */
    @Override
    public TimbreModel createModel() {
        return new TimbreModel(this);
    }
}
