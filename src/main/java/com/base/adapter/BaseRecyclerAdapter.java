/*
 * Maps a list of items to RecyclerView rows, with an optional header block at the first adapter
 * position and a footer block at the last. Because of the header, each data position is the
 * adapter position minus getHeaderLayoutCount, which is 0 or 1. onCreateViewHolder builds header
 * and footer holders around their shared LinearLayouts, or inflates a row layout chosen by view
 * type. It then makes the holder by reflection from the subclass's K type argument.
 * onBindViewHolder passes the data item to convert. Row clicks and child-view clicks, the latter
 * through BaseViewHolder, reach the listeners with header-adjusted data positions. The list is
 * kept under two field names, and getItemCount brings them back in step.
 */
package com.base.adapter;

import android.content.Context;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.IdRes;
import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import java.lang.reflect.Constructor;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * Quick list adapter: rows inflated from one layout (or one layout per item type, see
 * addItemType) and filled by convert(holder, item); item clicks and child-view clicks (see
 * BaseViewHolder.addOnClickListener) go to the listeners.
 */
public abstract class BaseRecyclerAdapter<T, K extends BaseViewHolder> extends RecyclerView.Adapter<K> {

    public interface OnItemClickListener {
        void onItemClick(BaseRecyclerAdapter adapter, View view, int position);
    }

    public interface OnItemChildClickListener {
        void onItemChildClick(BaseRecyclerAdapter adapter, View view, int position);
    }

    /** The context of the list; context and mContext are the same under both names the subclasses use. */
    protected Context mContext;
    /**
     * Assigned from mContext in every onCreateViewHolder call.
     */
    protected Context context;
    protected LayoutInflater mLayoutInflater;
    /**
     * Stays 0 unless a non-zero layout is passed to the constructor. It is the layout for every
     * view type not registered with addItemType.
     */
    protected int mLayoutResId;
    /** The rows; data and mData are the same list under both names the subclasses use. */
    protected List<T> mData;
    /**
     * If a subclass assigns a different list to this field alone, the next getItemCount adopts it
     * as mData through setList.
     */
    protected List<T> data;

    private static final int HEADER_VIEW = 0x00000111;
    private static final int FOOTER_VIEW = 0x00000333;

    /**
     * Stays null until the first addItemType call. It maps a view type to its layout id.
     */
    private SparseIntArray layouts;
    /**
     * A single LinearLayout holds all header views. Once it has at least one child it counts as
     * exactly one adapter item, at position 0.
     */
    private LinearLayout headerLayout;
    private LinearLayout footerLayout;
    /**
     * Only bindToRecyclerView sets this field. It stays null when the adapter is attached with
     * RecyclerView.setAdapter directly.
     */
    private RecyclerView recyclerView;
    private OnItemClickListener onItemClickListener;
    private OnItemChildClickListener onItemChildClickListener;

    /**
     * setList replaces a null list with a new empty ArrayList, so later calls on mData need no
     * null check. A layout id of 0 leaves mLayoutResId at its default of 0.
     */
    public BaseRecyclerAdapter(@LayoutRes int layoutResId, @Nullable List<T> data) {
        setList(data);
        if (layoutResId != 0) {
            this.mLayoutResId = layoutResId;
        }
    }

    public BaseRecyclerAdapter(@Nullable List<T> data) {
        this(0, data);
    }

    public BaseRecyclerAdapter(@LayoutRes int layoutResId) {
        this(layoutResId, null);
    }

    /**
     * Called for each data row, with the item from getItem, by onBindViewHolder and by the default
     * convertPayloads. The item is null if the data position is out of range.
     */
    protected abstract void convert(@NonNull K helper, T item);

    /** Rows of this type are inflated from layoutResId (multi-type lists). */
    protected void addItemType(int type, @LayoutRes int layoutResId) {
        // The map is created on first use, so a single-layout adapter never allocates it.
        if (layouts == null) {
            layouts = new SparseIntArray();
        }
        layouts.put(type, layoutResId);
    }

    @NonNull
    public List<T> getData() {
        return mData;
    }

    @Nullable
    public T getItem(int position) {
        // Out-of-range positions give null instead of throwing: for example, getItem(-1) or
        // getItem(size()) both return null.
        if (position >= 0 && position < mData.size()) {
            return mData.get(position);
        }
        return null;
    }

    /** The row index of the item in the data, or -1 when it is not there. */
    protected int getItemPosition(T item) {
        // indexOf compares with equals and returns the first match.
        return item != null ? mData.indexOf(item) : -1;
    }

    public void setNewData(@Nullable List<T> data) {
        setList(data);
        notifyDataSetChanged();
    }

    private void setList(@Nullable List<T> list) {
        // The given list itself is kept, not copied, so later changes the caller makes to it show
        // up in the adapter.
        this.mData = list == null ? new ArrayList<T>() : list;
        this.data = this.mData;
    }

    public void replaceData(@NonNull Collection<? extends T> data) {
        // When the caller passes mData itself, clearing first would empty the source before
        // addAll, so the copy is skipped and only the refresh happens.
        if (data != mData) {
            mData.clear();
            mData.addAll(data);
        }
        notifyDataSetChanged();
    }

    public void addData(@NonNull T data) {
        mData.add(data);
        // The notified position is the new item's index plus the header. For example, with a
        // header and 3 items after the add, the new row is at 3 - 1 + 1 = 3.
        notifyItemInserted(mData.size() - 1 + getHeaderLayoutCount());
    }

    public void addData(int position, @NonNull T data) {
        mData.add(position, data);
        notifyItemInserted(position + getHeaderLayoutCount());
    }

    public void addData(@NonNull Collection<? extends T> newData) {
        mData.addAll(newData);
        // The range starts at the first new item. For example, with 5 items after adding 2 and one
        // header, notifyItemRangeInserted gets start 5 - 2 + 1 = 4 and count 2.
        notifyItemRangeInserted(mData.size() - newData.size() + getHeaderLayoutCount(), newData.size());
    }

    public void setData(@Nullable List<T> data) {
        setNewData(data);
    }

    public void setData(int index, @NonNull T data) {
        mData.set(index, data);
        notifyItemChanged(index + getHeaderLayoutCount());
    }

    public void remove(int position) {
        mData.remove(position);
        notifyItemRemoved(position + getHeaderLayoutCount());
        // Rows from the removed index onward are rebound, so any position they display or use is
        // refreshed. For example, with a header, removing data index 1 of 5 notifies removal at 2
        // and then changes from 2 with a count of 4 - 1 = 3.
        notifyItemRangeChanged(position + getHeaderLayoutCount(), mData.size() - position);
    }

    @NonNull
    public List<T> getDataList() {
        return mData;
    }

    @NonNull
    public List<T> getItems() {
        return mData;
    }

    /** Adds a view above the rows (all header views share one block, the first item). */
    public void addHeaderView(View header) {
        // The header block is created lazily, stacked vertically, full width and as tall as its
        // content.
        if (headerLayout == null) {
            headerLayout = new LinearLayout(header.getContext());
            headerLayout.setOrientation(LinearLayout.VERTICAL);
            headerLayout.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        // The block becomes an adapter item only when it gets its first child, so only that add
        // notifies an insertion at 0. Later views change the block's contents, not the item count.
        boolean first = headerLayout.getChildCount() == 0;
        headerLayout.addView(header);
        if (first) {
            notifyItemInserted(0);
        }
    }

    /** Adds a view at index of the header block, whose views are laid out in orientation (LinearLayout.VERTICAL/HORIZONTAL). */
    public void addHeaderView(View header, int index, int orientation) {
        if (headerLayout == null) {
            headerLayout = new LinearLayout(header.getContext());
            headerLayout.setLayoutParams(orientation == LinearLayout.HORIZONTAL
                    ? new RecyclerView.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT)
                    : new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        // The orientation is applied on every call and so changes the layout of all header views.
        // The layout params, however, are set only when the block is first created.
        headerLayout.setOrientation(orientation);
        boolean first = headerLayout.getChildCount() == 0;
        // An index outside 0..childCount appends: with 2 children, index 5 or -3 becomes -1, which
        // adds the view at the end.
        headerLayout.addView(header, index < 0 || index > headerLayout.getChildCount() ? -1 : index);
        if (first) {
            notifyItemInserted(0);
        }
    }

    /** Adds a view below the rows (all footer views share one block, the last item). */
    public void addFooterView(View footer) {
        if (footerLayout == null) {
            footerLayout = new LinearLayout(footer.getContext());
            footerLayout.setOrientation(LinearLayout.VERTICAL);
            footerLayout.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        boolean first = footerLayout.getChildCount() == 0;
        footerLayout.addView(footer);
        if (first) {
            // getItemCount already includes the new footer, so its last index is the footer's
            // position.
            notifyItemInserted(getItemCount() - 1);
        }
    }

    public int getFooterLayoutCount() {
        // Returns 1 when the footer block has any view and 0 otherwise, however many views it
        // holds.
        return footerLayout == null || footerLayout.getChildCount() == 0 ? 0 : 1;
    }

    /** Becomes the adapter of recyclerView and keeps it (see getRecyclerView). */
    public void bindToRecyclerView(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
        recyclerView.setAdapter(this);
    }

    public RecyclerView getRecyclerView() {
        return recyclerView;
    }

    /** The view viewId of the row shown at (layout) position in recyclerView, or null if that row is not shown. */
    @Nullable
    public View getViewByPosition(RecyclerView recyclerView, int position, @IdRes int viewId) {
        if (recyclerView == null) {
            return null;
        }
        // The position is a layout position, so it includes the header. A row that is not laid
        // out, or whose holder is not a BaseViewHolder, gives null.
        RecyclerView.ViewHolder holder = recyclerView.findViewHolderForLayoutPosition(position);
        return holder instanceof BaseViewHolder ? ((BaseViewHolder) holder).getView(viewId) : null;
    }

    public int getHeaderLayoutCount() {
        return headerLayout == null || headerLayout.getChildCount() == 0 ? 0 : 1;
    }

    @Override
    public int getItemCount() {
        // (a subclass may set the rows under the name "data" alone, as the library's own field)
        if (data != mData) setList(data);
        return getHeaderLayoutCount() + mData.size() + getFooterLayoutCount();
    }

    @Override
    public int getItemViewType(int position) {
        // Example with one header and 3 items: position 0 is HEADER_VIEW, positions 1 to 3 map to
        // getDefItemViewType(0 to 2), and position 4 is FOOTER_VIEW when there is a footer.
        if (position < getHeaderLayoutCount()) {
            return HEADER_VIEW;
        }
        if (position >= getHeaderLayoutCount() + mData.size()) {
            return FOOTER_VIEW;
        }
        return getDefItemViewType(position - getHeaderLayoutCount());
    }

    protected int getDefItemViewType(int position) {
        // RecyclerView.Adapter's default returns 0, so a single-layout list uses type 0, which
        // onCreateDefViewHolder resolves to mLayoutResId.
        return super.getItemViewType(position);
    }

    @NonNull
    @Override
    public K onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The context and the inflater come from the first parent seen and are reused for all
        // later rows.
        if (mContext == null) {
            mContext = parent.getContext();
        }
        context = mContext;
        if (mLayoutInflater == null) {
            mLayoutInflater = LayoutInflater.from(mContext);
        }
        if (viewType == HEADER_VIEW) {
            // A view can have only one parent. The shared header block is removed from any
            // previous parent before it becomes this holder's itemView, since adding a view that
            // still has a parent throws.
            if (headerLayout.getParent() instanceof ViewGroup) {
                ((ViewGroup) headerLayout.getParent()).removeView(headerLayout);
            }
            K header = createBaseViewHolder(headerLayout);
            header.setAdapter(this);
            return header;
        }
        if (viewType == FOOTER_VIEW) {
            if (footerLayout.getParent() instanceof ViewGroup) {
                ((ViewGroup) footerLayout.getParent()).removeView(footerLayout);
            }
            K footer = createBaseViewHolder(footerLayout);
            footer.setAdapter(this);
            return footer;
        }
        final K holder = onCreateDefViewHolder(parent, viewType);
        holder.setAdapter(this);
        // The listener is set once, when the holder is created. The position is read at click
        // time, so it stays correct after inserts and removals, and subtracting the header gives
        // the data index passed to the listener.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int position = holder.getAdapterPosition();
                if (position != RecyclerView.NO_POSITION && onItemClickListener != null) {
                    onItemClickListener.onItemClick(BaseRecyclerAdapter.this, v, position - getHeaderLayoutCount());
                }
            }
        });
        return holder;
    }

    protected K onCreateDefViewHolder(ViewGroup parent, int viewType) {
        int layoutId = mLayoutResId;
        if (layouts != null) {
            // View types never registered with addItemType fall back to mLayoutResId.
            layoutId = layouts.get(viewType, mLayoutResId);
        }
        return createBaseViewHolder(parent, layoutId);
    }

    protected K createBaseViewHolder(ViewGroup parent, @LayoutRes int layoutResId) {
        return createBaseViewHolder(getItemView(layoutResId, parent));
    }

    protected View getItemView(@LayoutRes int layoutResId, ViewGroup parent) {
        // attachToRoot is false because RecyclerView attaches the row itself; the parent only
        // supplies the layout params.
        return mLayoutInflater.inflate(layoutResId, parent, false);
    }

    /** Makes the holder of the class named as K by the subclass (BaseViewHolder if none). */
    @SuppressWarnings("unchecked")
    protected K createBaseViewHolder(View view) {
        // holderClass may find nothing, or find BaseViewHolder itself; both cases create a plain
        // BaseViewHolder.
        Class<?> holderClass = holderClass();
        if (holderClass != null && holderClass != BaseViewHolder.class) {
            try {
                Constructor<?> constructor;
                // A non-static inner class's constructor takes the enclosing instance first. The
                // adapter is passed when it is that outer class, otherwise mContext, for example
                // when the holder is declared inside an Activity.
                if (holderClass.isMemberClass() && !java.lang.reflect.Modifier.isStatic(holderClass.getModifiers())) {
                    Class<?> outer = holderClass.getDeclaringClass();
                    Object outerInstance = outer.isInstance(this) ? this : mContext;
                    constructor = holderClass.getDeclaredConstructor(outer, View.class);
                    constructor.setAccessible(true);
                    return (K) constructor.newInstance(outerInstance, view);
                }
                constructor = holderClass.getDeclaredConstructor(View.class);
                constructor.setAccessible(true);
                return (K) constructor.newInstance(view);
            } catch (Exception e) {
                // Any reflection failure, such as a missing (View) constructor, is rethrown as an
                // IllegalStateException naming the holder class.
                throw new IllegalStateException("Cannot create view holder " + holderClass.getName(), e);
            }
        }
        return (K) new BaseViewHolder(view);
    }

    private Class<?> holderClass() {
        // Walks up from the runtime class and returns the first type argument that is a
        // BaseViewHolder class. For example, MyAdapter extends BaseQuickAdapter<Item, MyHolder>
        // gives MyHolder. An argument that is still a type variable is not a Class and is skipped.
        for (Class<?> c = getClass(); c != null && c != Object.class; c = c.getSuperclass()) {
            Type type = c.getGenericSuperclass();
            if (type instanceof ParameterizedType) {
                for (Type arg : ((ParameterizedType) type).getActualTypeArguments()) {
                    if (arg instanceof Class && BaseViewHolder.class.isAssignableFrom((Class<?>) arg)) {
                        return (Class<?>) arg;
                    }
                }
            }
        }
        return null;
    }

    @Override
    public void onBindViewHolder(@NonNull K holder, int position) {
        // Header and footer blocks hold their views already, so binding leaves them as they are.
        if (holder.getItemViewType() == HEADER_VIEW || holder.getItemViewType() == FOOTER_VIEW) {
            return;
        }
        convert(holder, getItem(position - getHeaderLayoutCount()));
    }

    @Override
    public void onBindViewHolder(@NonNull K holder, int position, @NonNull List<Object> payloads) {
        // An empty payload list means a full rebind. Header and footer rows always take the full
        // path, which does nothing for them.
        if (payloads.isEmpty() || holder.getItemViewType() == HEADER_VIEW || holder.getItemViewType() == FOOTER_VIEW) {
            onBindViewHolder(holder, position);
            return;
        }
        convertPayloads(holder, getItem(position - getHeaderLayoutCount()), payloads);
    }

    /** Binds a partial change (notifyItemChanged with a payload); rebinds the whole row unless overridden. */
    protected void convertPayloads(@NonNull K helper, T item, @NonNull List<Object> payloads) {
        convert(helper, item);
    }

    /**
     * Package-private so that BaseViewHolder can call it. The position it receives already has the
     * header subtracted.
     */
    void dispatchItemChildClick(View view, int position) {
        if (onItemChildClickListener != null) {
            onItemChildClickListener.onItemChildClick(this, view, position);
        }
    }

    /**
     * Replaces any earlier listener; passing null turns off row-click delivery.
     */
    public void setOnItemClickListener(@Nullable OnItemClickListener listener) {
        this.onItemClickListener = listener;
    }

    public void setOnItemChildClickListener(@Nullable OnItemChildClickListener listener) {
        this.onItemChildClickListener = listener;
    }

    @Nullable
    public final OnItemClickListener getOnItemClickListener() {
        return onItemClickListener;
    }

    @Nullable
    public final OnItemChildClickListener getOnItemChildClickListener() {
        return onItemChildClickListener;
    }
}
