/*
 * Flattens a list of groups into adapter rows, each group row followed by one row per child, and
 * reports which divider belongs above each row. Subclasses supply the child counts and the
 * holders. locate turns an adapter position into a group index and a child index. Item type,
 * binding and divider type all go through locate, so each call walks the groups from the start.
 */
package com.dortatec.widget.decoration;

import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import java.util.List;

/**
 * A list of groups, each row of a group followed by the rows of its children.
 */
public abstract class GroupAdapter<G, GVH extends RecyclerView.ViewHolder, CVH extends RecyclerView.ViewHolder>
        extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements DividerProvider {

    private static final int TYPE_GROUP = 0;
    private static final int TYPE_CHILD = 1;

    /**
     * The caller's list itself is kept. Only setData notifies here, so the adapter is not told of
     * changes made to the list in place.
     */
    private List<G> groups;

    public GroupAdapter(List<G> groups) {
        this.groups = groups;
    }

    public void setData(List<G> groups) {
        this.groups = groups;
        notifyDataSetChanged();
    }

    public G getGroup(int groupPosition) {
        return groups.get(groupPosition);
    }

    protected abstract GVH createGroupViewHolder(ViewGroup group);

    protected abstract CVH createChildViewHolder(ViewGroup group);

    protected abstract void bindGroupViewHolder(GVH holder, int groupPosition);

    protected abstract void bindChildViewHolder(CVH holder, int groupPosition, int childPosition);

    protected abstract int getChildCount(G group);

    /**
     * {group, child} of an adapter position; child is -1 for a group row.
     */
    private int[] locate(int position) {
        // Child counts 2, 0, 1 give rows group 0, child 0-0, child 0-1, group 1, group 2, child
        // 2-0. locate(4) subtracts 3 rows for group 0 and 1 row for group 1, leaving 0 at group 2,
        // so it returns {2, -1}.
        for (int group = 0; group < groups.size(); group++) {
            if (position == 0) {
                return new int[]{group, -1};
            }
            final int children = getChildCount(groups.get(group));
            if (position <= children) {
                return new int[]{group, position - 1};
            }
            position -= children + 1;
        }
        // Reached when the position is at or beyond getItemCount(), after every group has been
        // passed.
        throw new IndexOutOfBoundsException();
    }

    @Override
    public int getItemCount() {
        int count = groups.size();
        for (G group : groups) {
            count += getChildCount(group);
        }
        return count;
    }

    @Override
    public int getItemViewType(int position) {
        return locate(position)[1] < 0 ? TYPE_GROUP : TYPE_CHILD;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return viewType == TYPE_GROUP ? createGroupViewHolder(parent) : createChildViewHolder(parent);
    }

    /**
     * The casts hold because onCreateViewHolder built each holder for the view type that
     * getItemViewType derives from the same locate result.
     */
    @SuppressWarnings("unchecked")
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final int[] at = locate(position);
        if (at[1] < 0) {
            bindGroupViewHolder((GVH) holder, at[0]);
        } else {
            bindChildViewHolder((CVH) holder, at[0], at[1]);
        }
    }

    @Override
    public DividerType getDividerType(int position) {
        final int child = locate(position)[1];
        return child < 0 ? DividerType.GROUP : child == 0 ? DividerType.FIRST_CHILD : DividerType.NOT_FIRST_CHILD;
    }
}
