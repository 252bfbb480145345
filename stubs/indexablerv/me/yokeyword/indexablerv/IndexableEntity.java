// Stand-in for IndexableEntity of IndexableRecyclerView (me.yokeyword.indexablerv): an item indexed by the pinyin of
// one of its fields.
package me.yokeyword.indexablerv;

public interface IndexableEntity {
    String getFieldIndexBy();

    void setFieldPinyinIndexBy(String pinyin);
}
