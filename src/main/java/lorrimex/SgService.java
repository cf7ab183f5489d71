package lorrimex;

/**
 * Requests the model sends for the number-list screen.
 */
public interface SgService {
    void queryCities();

    /**
     * Same arguments in the same order as SgContract.queryHmlbList.
     */
    void queryHmlbList(String cityCode, String hmClsx, String hmlxUuid, String goodCount, String goodSjq, String goodEjq, String hmsjMax, String hmsjMin, String ewmdq, String hmzz);
}
