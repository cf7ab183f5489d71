package app.util.holder;

/**
 * A mutable holder pairing a value with an int index. The index is 0 until set.
 */
public class IntEvent<T> {
    private T value;

    private int index;

    public T getValue() {
        return value;
    }

    public int getIndex() {
        return index;
    }

    public void setValue(T value) {
        this.value = value;
    }

    public void setIndex(int index) {
        this.index = index;
    }
}
