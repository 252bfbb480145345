// Stand-in for IndexableAdapter of IndexableRecyclerView (me.yokeyword.indexablerv): the app makes and binds the
// letter-title rows and the item rows; the IndexableLayout sorts and groups the items.
package me.yokeyword.indexablerv;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

public abstract class IndexableAdapter<T extends IndexableEntity> {
    private List<T> mDatas;
    private IndexCallback<T> mCallback;
    private OnItemContentClickListener<T> mContentClickListener;
    private IndexableLayout mLayout;

    public abstract RecyclerView.ViewHolder onCreateTitleViewHolder(ViewGroup parent);

    public abstract RecyclerView.ViewHolder onCreateContentViewHolder(ViewGroup parent);

    public abstract void onBindTitleViewHolder(RecyclerView.ViewHolder holder, String indexTitle);

    public abstract void onBindContentViewHolder(RecyclerView.ViewHolder holder, T entity);

    public void setDatas(List<T> datas, IndexCallback<T> callback) {
        mDatas = datas;
        mCallback = callback;
        notifyDataSetChanged();
    }

    /**
     * Sorting runs at once on the calling thread, where the library sorts in the background and
     * calls back later; before attach there is no layout, so nothing is sorted.
     */
    public void notifyDataSetChanged() {
        if (mLayout != null && mDatas != null) {
            List<EntityWrapper<T>> wrappers = mLayout.rebuild(this, mDatas);
            if (mCallback != null) {
                mCallback.onFinished(wrappers);
            }
        }
    }

    public void setOnItemContentClickListener(OnItemContentClickListener<T> listener) {
        mContentClickListener = listener;
    }

    OnItemContentClickListener<T> getOnItemContentClickListener() {
        return mContentClickListener;
    }

    void attach(IndexableLayout layout) {
        mLayout = layout;
        notifyDataSetChanged();
    }

    public interface IndexCallback<T> {
        void onFinished(List<EntityWrapper<T>> datas);
    }

    public interface OnItemContentClickListener<T> {
        void onItemClick(View v, int originalPosition, int currentPosition, T entity);
    }
}
