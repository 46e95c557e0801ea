// Stand-in for com.jcodecraeer.xrecyclerview.XRecyclerView: a RecyclerView with a refresh row at position 0, header rows, pull-to-refresh and load-more at the end.
package com.jcodecraeer.xrecyclerview;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

public class XRecyclerView extends RecyclerView {
    private static final int TYPE_REFRESH = -1000;
    private static final int TYPE_FOOTER = -1001;
    private static final int TYPE_HEADER = -2000;

    private final List<View> headers = new ArrayList<>();
    private final TextView refreshView;
    private final TextView footerView;
    private final int rowHeight;
    private LoadingListener loadingListener;
    private boolean refreshing;
    private boolean loadingMore;
    private boolean pullRefreshEnabled = true;
    private boolean loadingMoreEnabled = true;
    private float lastY = -1;

    public XRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        rowHeight = (int) (50 * getResources().getDisplayMetrics().density);
        // The refresh and load-more rows here are plain text rows whose height is set by hand,
        // where the library uses its own header and footer views with arrow and progress
        // animations.
        refreshView = statusRow(context);
        footerView = statusRow(context);
        footerView.setText("正在加载...");
    }

    private static TextView statusRow(Context context) {
        TextView row = new TextView(context);
        row.setGravity(Gravity.CENTER);
        row.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, 0));
        return row;
    }

    private static void setHeight(View row, int height) {
        row.getLayoutParams().height = height;
        row.requestLayout();
    }

    public void setLoadingListener(LoadingListener listener) {
        loadingListener = listener;
    }

    public void setRefreshing(boolean refreshing) {
        if (!refreshing) {
            refreshComplete();
            return;
        }
        this.refreshing = true;
        refreshView.setText("正在刷新...");
        setHeight(refreshView, rowHeight);
        if (loadingListener != null) {
            loadingListener.onRefresh();
        }
    }

    public void refreshComplete() {
        refreshing = false;
        setHeight(refreshView, 0);
    }

    public void loadMoreComplete() {
        loadingMore = false;
        setHeight(footerView, 0);
    }

    public void setLoadingMoreEnabled(boolean enabled) {
        loadingMoreEnabled = enabled;
        if (!enabled) {
            loadMoreComplete();
        }
    }

    public void setPullRefreshEnabled(boolean enabled) {
        pullRefreshEnabled = enabled;
    }

    /** Headers follow the refresh row, before the adapter's items. */
    public void addHeaderView(View view) {
        headers.add(view);
        if (getAdapter() != null) {
            getAdapter().notifyDataSetChanged();
        }
    }

    @Override
    public void setAdapter(Adapter adapter) {
        super.setAdapter(new WrapAdapter(adapter));
    }

    /** Pulling down at the top opens the refresh row; releasing it fully open starts a refresh. */
    @Override
    public boolean dispatchTouchEvent(MotionEvent e) {
        int action = e.getActionMasked();
        if (pullRefreshEnabled && !refreshing && loadingListener != null) {
            int height = refreshView.getLayoutParams().height;
            if (action == MotionEvent.ACTION_MOVE && lastY >= 0 && !canScrollVertically(-1)) {
                height = Math.max(0, height + (int) ((e.getRawY() - lastY) / 2));
                refreshView.setText(height >= rowHeight ? "释放立即刷新" : "下拉刷新");
                setHeight(refreshView, height);
            } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
                if (height >= rowHeight) {
                    setRefreshing(true);
                } else if (height > 0) {
                    setHeight(refreshView, 0);
                }
            }
        }
        lastY = action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL ? -1 : e.getRawY();
        return super.dispatchTouchEvent(e);
    }

    @Override
    public void onScrollStateChanged(int state) {
        super.onScrollStateChanged(state);
        if (state != SCROLL_STATE_IDLE || loadingListener == null || !loadingMoreEnabled || loadingMore || refreshing) {
            return;
        }
        LinearLayoutManager lm = (LinearLayoutManager) getLayoutManager();
        if (lm.findLastVisibleItemPosition() >= lm.getItemCount() - 1 && lm.getItemCount() > lm.getChildCount()) {
            loadingMore = true;
            setHeight(footerView, rowHeight);
            scrollToPosition(lm.getItemCount() - 1);
            loadingListener.onLoadMore();
        }
    }

    public interface LoadingListener {
        void onRefresh();

        void onLoadMore();
    }

    /** Rows: the refresh row, the headers, the wrapped adapter's items, the load-more row. */
    private class WrapAdapter extends Adapter<ViewHolder> {
        private final Adapter inner;

        WrapAdapter(Adapter inner) {
            this.inner = inner;
            inner.registerAdapterDataObserver(new AdapterDataObserver() {
                @Override
                public void onChanged() {
                    notifyDataSetChanged();
                }

                @Override
                public void onItemRangeChanged(int start, int count) {
                    notifyItemRangeChanged(start + offset(), count);
                }

                @Override
                public void onItemRangeInserted(int start, int count) {
                    notifyItemRangeInserted(start + offset(), count);
                }

                @Override
                public void onItemRangeRemoved(int start, int count) {
                    notifyItemRangeRemoved(start + offset(), count);
                }

                @Override
                public void onItemRangeMoved(int from, int to, int count) {
                    notifyItemMoved(from + offset(), to + offset());
                }
            });
        }

        private int offset() {
            return 1 + headers.size();
        }

        @Override
        public int getItemCount() {
            return offset() + inner.getItemCount() + 1;
        }

        @Override
        public int getItemViewType(int position) {
            if (position == 0) {
                return TYPE_REFRESH;
            }
            if (position < offset()) {
                return TYPE_HEADER - (position - 1);
            }
            int p = position - offset();
            return p < inner.getItemCount() ? inner.getItemViewType(p) : TYPE_FOOTER;
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View row = viewType == TYPE_REFRESH ? refreshView : viewType == TYPE_FOOTER ? footerView
                    : viewType <= TYPE_HEADER ? headers.get(TYPE_HEADER - viewType) : null;
            if (row == null) {
                return inner.onCreateViewHolder(parent, viewType);
            }
            if (row.getLayoutParams() == null) {
                row.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
            }
            return new ViewHolder(row) {
            };
        }

        @SuppressWarnings("unchecked")
        @Override
        public void onBindViewHolder(ViewHolder holder, int position) {
            int p = position - offset();
            if (p >= 0 && p < inner.getItemCount()) {
                inner.onBindViewHolder(holder, p);
            }
        }
    }
}
