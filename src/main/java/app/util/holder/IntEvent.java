package app.util.holder;

/**
 * A mutable event: an int type (0 until set) and its data.
 * 决定：类型用 getType/setType（原 getCode/setCode），数据用 getData/setData（原 setMessage/getPayload）
 */
public class IntEvent<T> {
    private T data;

    private int type;

    public T getData() {
        return data;
    }

    public int getType() {
        return type;
    }

    public void setData(T data) {
        this.data = data;
    }

    public void setType(int type) {
        this.type = type;
    }
}
