package lorrimex;

import com.talvelor.yunxiaohao.bean.BaseEntity;

/**
 * Contract between the number-list screen and its controller: the query methods start requests,
 * the notify methods hand results back; queryHmlbList's first argument is the query mode that
 * comes back as notifyHmlbResult's cityCode.
 */
public interface SgContract<T extends BaseEntity> {
    void queryCities();

    void queryHmlbList(String cityCode, String hmClsx, String hmlxUuid, String goodCount, String goodSjq, String goodEjq, String hmsjMax, String hmsjMin, String ewmdq, String hmzz);

    void notifyCityResult(T data, boolean isSuccess);

    /**
     * cityCode echoes the first argument given to queryHmlbList, so the screen can tell which
     * query mode answered.
     */
    void notifyHmlbResult(T data, String cityCode, boolean isSuccess);
}
