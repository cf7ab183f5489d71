/*
 * Declares the two asynchronous reject-scene operations the model implements.
 */
package reject;

public interface RejectApi{

    void loadRejectList(String merId,String pCustGroup) throws Exception;
    void updateRejectDialog(String mobile,String phone,String pCustGroup,String pSceneDesc) throws Exception;
}
