/*
 * Connects the blacklist screen to BlacklistModel. getBlacklistView builds a BlacklistView whose
 * request methods call the model and whose result methods forward to the activity's contract. The
 * token arguments of the request methods go unused, because the model gets its own token through
 * LoginChecker. An exception thrown while starting a request becomes a failure with code "E00000"
 * and api select, insert or delete. Results are dropped while the view or its contract is null.
 */
package blacklist;

import com.talvelor.yunxiaohao.activity.main.jx.HmdActivity;
import com.talvelor.yunxiaohao.base.BasePresenter;
import com.talvelor.yunxiaohao.bean.BaseEntity;

public class BlacklistPresenter extends BasePresenter<HmdActivity, BlacklistModel, BlacklistView> {
    @Override
    public BlacklistModel createModel() {
        return new BlacklistModel(this);
    }

    /**
     * Returns a new anonymous instance on each call; it keeps no fields of its own, so separate
     * instances behave the same.
     */
    public BlacklistView getBlacklistView() {
        return new BlacklistView<BaseEntity>() {
            @Override
            public void requestBlacklist(String token, String mobile) {
                try {
                    // Only exceptions thrown while starting the request are caught here.
                    // Asynchronous failures reach onSelectResult through the model's callbacks.
                    model.queryBlacklist();
                } catch (Exception e) {
                    e.printStackTrace();
                    onSelectResult(new BaseEntity("E00000", "select", "系统繁忙，请稍后再试"), false);
                }
            }

            @Override
            public void addBlacklist(String token, String blackNum, String blackName) {
                try {
                    model.addBlacklist(blackNum, blackName);
                } catch (Exception e) {
                    e.printStackTrace();
                    onAddResult(new BaseEntity("E00000", "insert", "系统繁忙，请稍后再试"), false);
                }
            }

            @Override
            public void deleteBlacklist(String token, String blackNum) {
                try {
                    model.deleteBlacklist(blackNum);
                } catch (Exception e) {
                    e.printStackTrace();
                    onDeleteResult(new BaseEntity("E00000", "delete", "系统繁忙，请稍后再试"), false);
                }
            }

            @Override
            public void onSelectResult(BaseEntity data, boolean isSuccess) {
                if (getView() != null && getView().getContract() != null) {
                    getView().getContract().handleSelectResult(data, isSuccess);
                }
            }

            @Override
            public void onAddResult(BaseEntity data, boolean isSuccess) {
                if (getView() != null && getView().getContract() != null) {
                    getView().getContract().handleAddResult(data, isSuccess);
                }
            }

            @Override
            public void onDeleteResult(BaseEntity data, boolean isSuccess) {
                if (getView() != null && getView().getContract() != null) {
                    getView().getContract().handleDeleteResult(data, isSuccess);
                }
            }
        };
    }
}
