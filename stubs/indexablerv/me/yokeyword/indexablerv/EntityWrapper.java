// Stand-in for EntityWrapper of IndexableRecyclerView (me.yokeyword.indexablerv): an item with its index letter
// and the position it had in the list the app gave.
package me.yokeyword.indexablerv;

public class EntityWrapper<T> {
    private final T data;
    private final String index;
    private final String pinyin;
    private final int originalPosition;

    EntityWrapper(T data, String index, String pinyin, int originalPosition) {
        this.data = data;
        this.index = index;
        this.pinyin = pinyin;
        this.originalPosition = originalPosition;
    }

    public T getData() {
        return data;
    }

    public String getIndex() {
        return index;
    }

    public String getPinyin() {
        return pinyin;
    }

    public int getOriginalPosition() {
        return originalPosition;
    }
}
