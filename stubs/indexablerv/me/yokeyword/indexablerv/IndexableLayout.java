// Stand-in for IndexableLayout of IndexableRecyclerView (me.yokeyword.indexablerv): a RecyclerView of items sorted by
// the pinyin of their index field and grouped under letter titles, with a letter bar on the right; a tap on a letter
// scrolls to its group and shows the letter in the centre.
package me.yokeyword.indexablerv;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.github.promeg.pinyinhelper.Pinyin;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * No sticky letter header is drawn over the list here, and the letter bar answers taps only, not a
 * finger sliding along it as in the library.
 */
public class IndexableLayout extends FrameLayout {
    public static final int MODE_FAST = 0;

    private final RecyclerView mRecy;
    private final LinearLayout mIndexBar;
    private TextView mCenterOverlay;
    private int mCompareMode = MODE_FAST;
    private final List<Object> mRows = new ArrayList<>();

    public IndexableLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mRecy = new RecyclerView(context);
        addView(mRecy, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        mIndexBar = new LinearLayout(context);
        mIndexBar.setOrientation(LinearLayout.VERTICAL);
        addView(mIndexBar, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT,
                Gravity.END | Gravity.CENTER_VERTICAL));
    }

    public void setLayoutManager(RecyclerView.LayoutManager layoutManager) {
        mRecy.setLayoutManager(layoutManager);
    }

    public void setCompareMode(int mode) {
        mCompareMode = mode;
    }

    public void setOverlayStyle_Center() {
        mCenterOverlay = new TextView(getContext());
        mCenterOverlay.setTextSize(36);
        mCenterOverlay.setTextColor(Color.WHITE);
        mCenterOverlay.setBackgroundColor(0x99000000);
        mCenterOverlay.setGravity(Gravity.CENTER);
        mCenterOverlay.setVisibility(GONE);
        int size = (int) (72 * getResources().getDisplayMetrics().density);
        addView(mCenterOverlay, new LayoutParams(size, size, Gravity.CENTER));
    }

    /**
     * Unlike the library, item rows get no long-click listener and no header or footer adapters
     * can be added around the items.
     */
    public <T extends IndexableEntity> void setAdapter(final IndexableAdapter<T> adapter) {
        mRecy.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @Override
            public int getItemViewType(int position) {
                return mRows.get(position) instanceof String ? 0 : 1;
            }

            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                return viewType == 0 ? adapter.onCreateTitleViewHolder(parent) : adapter.onCreateContentViewHolder(parent);
            }

            @Override
            public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
                Object row = mRows.get(position);
                if (row instanceof String) {
                    adapter.onBindTitleViewHolder(holder, (String) row);
                    return;
                }
                final EntityWrapper<T> wrapper = (EntityWrapper<T>) row;
                adapter.onBindContentViewHolder(holder, wrapper.getData());
                holder.itemView.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (adapter.getOnItemContentClickListener() != null) {
                            adapter.getOnItemContentClickListener().onItemClick(v, wrapper.getOriginalPosition(),
                                    holder.getAdapterPosition(), wrapper.getData());
                        }
                    }
                });
            }

            @Override
            public int getItemCount() {
                return mRows.size();
            }
        });
        adapter.attach(this);
    }

    /** Sorts the items into letter groups ("#" last) and shows them. */
    <T extends IndexableEntity> List<EntityWrapper<T>> rebuild(IndexableAdapter<T> adapter, List<T> datas) {
        List<EntityWrapper<T>> wrappers = new ArrayList<>();
        for (int i = 0; i < datas.size(); i++) {
            T entity = datas.get(i);
            String field = entity.getFieldIndexBy() == null ? "" : entity.getFieldIndexBy();
            String pinyin = Pinyin.toPinyin(field, "");
            entity.setFieldPinyinIndexBy(pinyin);
            char first = pinyin.isEmpty() ? '#' : Character.toUpperCase(pinyin.charAt(0));
            wrappers.add(new EntityWrapper<>(entity, first >= 'A' && first <= 'Z' ? String.valueOf(first) : "#", pinyin, i));
        }
        Collections.sort(wrappers, new Comparator<EntityWrapper<T>>() {
            @Override
            public int compare(EntityWrapper<T> a, EntityWrapper<T> b) {
                int byIndex = indexKey(a).compareTo(indexKey(b));
                return byIndex != 0 || mCompareMode == MODE_FAST ? byIndex : a.getPinyin().compareTo(b.getPinyin());
            }
        });
        mRows.clear();
        mIndexBar.removeAllViews();
        for (EntityWrapper<T> wrapper : wrappers) {
            if (mRows.isEmpty() || !wrapper.getIndex().equals(lastIndex())) {
                addLetter(wrapper.getIndex(), mRows.size());
                mRows.add(wrapper.getIndex());
            }
            mRows.add(wrapper);
        }
        if (mRecy.getAdapter() != null) {
            mRecy.getAdapter().notifyDataSetChanged();
        }
        return wrappers;
    }

    private static String indexKey(EntityWrapper<?> wrapper) {
        return "#".equals(wrapper.getIndex()) ? "~" : wrapper.getIndex();
    }

    private String lastIndex() {
        return ((EntityWrapper<?>) mRows.get(mRows.size() - 1)).getIndex();
    }

    private void addLetter(final String letter, final int position) {
        TextView tv = new TextView(getContext());
        tv.setText(letter);
        tv.setGravity(Gravity.CENTER);
        int padding = (int) (4 * getResources().getDisplayMetrics().density);
        tv.setPadding(padding, 0, padding, 0);
        tv.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mRecy.getLayoutManager() instanceof LinearLayoutManager) {
                    ((LinearLayoutManager) mRecy.getLayoutManager()).scrollToPositionWithOffset(position, 0);
                }
                if (mCenterOverlay != null) {
                    mCenterOverlay.setText(letter);
                    mCenterOverlay.setVisibility(VISIBLE);
                    removeCallbacks(hideOverlay);
                    postDelayed(hideOverlay, 500);
                }
            }
        });
        mIndexBar.addView(tv);
    }

    private final Runnable hideOverlay = new Runnable() {
        @Override
        public void run() {
            mCenterOverlay.setVisibility(GONE);
        }
    };
}
