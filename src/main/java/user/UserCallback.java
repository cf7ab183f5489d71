/*
 * Starts user operations and receives each result along with a success flag.
 */
package user;

public interface UserCallback<T> {

    void initAide(String initialCode, String initialMessage);

    void deliverInitResult(T data,boolean success) ;


    void deliverCreateResult(T data,boolean success) ;



    void createUser(String initialCode, String initialMessage);
}
