/*
 * Draws one row for each entry of the fragment's vehicles list, which it reads on every call
 * instead of copying, so changes appear only after refresh. Each row shows the plate and status
 * name and carries its Vehicle as a tag, both on itself and on its delete button, where the
 * fragment's shared edit and delete listeners read it.
 */
package com.dortatec.app.account.vehicle;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dortatec.api.service.vehicle.objects.Vehicle;
import com.dortatec.app.R;

/**
 * 车辆列表：车牌和认证状态，点击查看详情，解绑按钮解绑.
 */
class VehicleListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private final VehicleListActivity.VehicleNumberListFragment fragment;

    VehicleListAdapter(VehicleListActivity.VehicleNumberListFragment fragment) {
        this.fragment = fragment;
    }

    void refresh() {
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // RecyclerView.ViewHolder is abstract, hence the empty anonymous subclass; child views are
        // looked up again on each bind.
        return new RecyclerView.ViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.cell_older_vehicle, parent, false)) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final Vehicle vehicle = (Vehicle) fragment.vehicles.get(position);
        ((TextView) holder.itemView.findViewById(R.id.number)).setText(vehicle.number);
        ((TextView) holder.itemView.findViewById(R.id.status)).setText(vehicle.status == null ? null : vehicle.status.name);
        // The tags are rewritten on every bind because row views are recycled for other positions.
        holder.itemView.setTag(vehicle);
        holder.itemView.setOnClickListener(fragment.onEditClick);
        final View delete = holder.itemView.findViewById(R.id.delete);
        delete.setTag(vehicle);
        delete.setOnClickListener(fragment.onDeleteClick);
    }

    @Override
    public int getItemCount() {
        return fragment.vehicles.size();
    }
}
