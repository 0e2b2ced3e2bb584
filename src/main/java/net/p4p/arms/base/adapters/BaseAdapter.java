/*
 * Generic RecyclerView adapter base that keeps its items in a list supplied by the caller. Each
 * editing helper changes that list and then triggers a full notifyDataSetChanged refresh. The list
 * is stored by reference, so edits made through the adapter also change the caller's list.
 */
package net.p4p.arms.base.adapters;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

public abstract class BaseAdapter<T, H extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<H> {
    protected List<T> itemList;
    protected final String TAG = getClass().getSimpleName();

    /**
     * Leaves itemList null and is visible only inside this package.
     */
    BaseAdapter() {
    }

    protected BaseAdapter(List<T> itemList) {
        this.itemList = itemList;
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so the adapter can exist before any data arrives. The
        // helpers that change the list throw if it is still null.
        return itemList != null ? itemList.size() : 0;
    }

    protected List<T> getData() {
        return itemList;
    }

    public void resetItems(List<T> itemList) {
        this.itemList = itemList;
        this.notifyDataSetChanged();
    }

    public void addItems(List<T> items) {
        itemList.addAll(items);
        this.notifyDataSetChanged();
    }

    public void add(T item) {
        itemList.add(item);
        this.notifyDataSetChanged();
    }

    /**
     * pos must be between 0 and the current size; items from pos onward move up by one.
     */
    public void add(int pos, T item) {
        itemList.add(pos, item);
        this.notifyDataSetChanged();
    }

    public void update(T item, int pos) {
        itemList.set(pos, item);
        this.notifyDataSetChanged();
    }

    public T get(int pos) {
        return itemList.get(pos);
    }

    public void remove(int pos) {
        itemList.remove(pos);
        this.notifyDataSetChanged();
    }

    public void remove(T item) {
        itemList.remove(item);
        this.notifyDataSetChanged();
    }

    public void clear() {
        itemList.clear();
        this.notifyDataSetChanged();
    }

}
