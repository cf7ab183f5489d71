package reject;

/**
 * Pairs the two request methods with their result callbacks, each result carrying data and a
 * success flag.
 */
public interface RejectView<T>{
    void requestRejectList(String merId,String pCustGroup);
    void requestUpdateDialogReject(String mobile,String phone,String pCustGroup,String pSceneDesc);
    void onRejectListResult(T data, boolean isSuccess);
    void onUpdateDialogResult(T data, boolean isSuccess);
}
