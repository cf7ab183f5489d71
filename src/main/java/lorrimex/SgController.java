/*
 * Links SgHmlbActivity to SgPresenter. The contract's query methods build a fresh SgService from a
 * new model and call it, and its notify methods pass results on to the activity's own contract.
 * SgPresenter reaches the view only through createContract.
 */
package lorrimex;

import com.talvelor.yunxiaohao.activity.main.sy.sg.SgHmlbActivity;
import com.talvelor.yunxiaohao.base.BasePresenter;
import com.talvelor.yunxiaohao.bean.BaseEntity;

/**
 * 主控器
 */

public class SgController extends BasePresenter<SgHmlbActivity,SgPresenter,SgContract>{

    /**
     * A new stateless contract is built on every call, so SgPresenter can call createContract once
     * per notification without keeping one around.
     */
    public SgContract createContract() {
        return new SgContract<BaseEntity>() {
            @Override
            public void queryCities() {
                createModel().createService().queryCities();
            }

            @Override
            public void queryHmlbList(String cityCode, String hmClsx, String hmlxUuid, String goodCount, String goodSjq, String goodEjq, String hmsjMax, String hmsjMin, String ewmdq, String hmzz) {
                createModel().createService().queryHmlbList(cityCode,hmClsx,hmlxUuid,goodCount,goodSjq,goodEjq,hmsjMax,hmsjMin,ewmdq,hmzz);
            }

            @Override
            public void notifyCityResult(BaseEntity data, boolean isSuccess) {
                // A result that arrives after the view or its contract is gone is dropped
                // silently.
                if(getView()!=null&&getView().getContract()!=null) getView().getContract().notifyCityResult(data,isSuccess);
            }

            @Override
            public void notifyHmlbResult(BaseEntity data, String cityCode, boolean isSuccess) {
                if(getView()!=null&&getView().getContract()!=null) getView().getContract().notifyHmlbResult(data,cityCode,isSuccess);
            }
        };
    }

    @Override
    public SgPresenter createModel() {
        return new SgPresenter(this);
    }
}
