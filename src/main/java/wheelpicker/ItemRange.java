/*
 * Holds a half-open run of indexes, from first up to first + count, and answers whether an index
 * lies in it.
 */
package wheelpicker;

/**
 * 滚轮当前可见的条目范围：从 first 开始的 count 个下标
 */
public class ItemRange {
    private final int first;
    private final int count;

    public ItemRange(int first, int count) {
        this.first = first;
        this.count = count;
    }

    public boolean contains(int index) {
        // Example: first 3 and count 4 contain 3 through 6 but not 7; count 0 contains nothing.
        return index >= first && index < first + count;
    }
}
