/*
 * Bottom sheet that shows the known devices in a four-column grid followed by one extra add-device
 * cell, highlights the selected device in a given color, and reports the choice through its own
 * listener before closing. The builder sets up the base button bar with prepare() and apply(),
 * then copies color, selection and listener onto the dialog, and calls setDevices last so the
 * adapter is attached only once those values are in place. The device listener is kept apart from
 * the base button listener, so unless the base setListener is also called, prepare() gives the bar
 * the default listener and, without texts, a single cancel label.
 */
package com.torravel.foreign.other.widget.dialog;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.torravel.foreign.base.callback.ItemClickListener;
import com.torravel.foreign.measure.model.TorraVelDeviceModel;
import com.torravel.foreign.other.widget.recycleview.layoutmanager.ExtendGridLayoutManager;
import com.dravanex.weight_health.R;

import java.util.List;

import com.yolanda.health.qnbaselibrary.utils.DensityUtils;
import com.torravel.foreign.other.widget.recyclerview.decoration.SpaceItemDecoration;

public class DeviceChooseDialog extends BottomDialog {
    /**
     * Assigned in setupContent during the base constructor; it has no initializer, so that value
     * survives the subclass field initialization that runs afterwards.
     */
    RecyclerView deviceList;
    /**
     * Created after setupContent has already run, and attached to the grid only later in
     * setDevices.
     */
    DeviceAdapter adapter = new DeviceAdapter();
    /**
     * May be null, in which case the grid shows only the add cell.
     */
    List<TorraVelDeviceModel> devices;
    /**
     * A color value, not a resource id, used for the selected device's label and icon background.
     */
    int color;
    /**
     * Must be non-null whenever devices has entries, since each bound device compares its id with
     * this one.
     */
    TorraVelDeviceModel selectedDevice;
    OnDeviceChooseListener listener;

    class DeviceAdapter extends RecyclerView.Adapter<DeviceAdapter.DeviceViewHolder> implements View.OnClickListener {
        class DeviceViewHolder extends RecyclerView.ViewHolder {
            ImageView iconView;
            TextView labelView;

            public DeviceViewHolder(View itemView) {
                super(itemView);
                LinearLayout ll = (LinearLayout) itemView;
                // Children are read by position, so the order of addView calls in
                // onCreateViewHolder, icon then label, must stay the same.
                iconView = (ImageView) ll.getChildAt(0);
                labelView = (TextView) ll.getChildAt(1);
            }
        }

        @Override
        public DeviceAdapter.DeviceViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            LinearLayout ll = new LinearLayout(parent.getContext());
            ll.setGravity(Gravity.CENTER);
            ll.setOrientation(LinearLayout.VERTICAL);
            // -1 is MATCH_PARENT, so each cell fills its grid column and is 80dp tall.
            ll.setLayoutParams(new RecyclerView.LayoutParams(-1, DensityUtils.dp2px(80)));

            ImageView iconView = new ImageView(parent.getContext());
            LinearLayout.LayoutParams iconLP = new LinearLayout.LayoutParams(DensityUtils.dp2px(50), DensityUtils.dp2px(50));
            iconLP.bottomMargin = DensityUtils.dp2px(3);
            ll.addView(iconView, iconLP);

            TextView labelView = new TextView(parent.getContext());
            labelView.setGravity(Gravity.CENTER);
            ll.addView(labelView);

            // 点击事件
            ll.setOnClickListener(this);
            return new DeviceViewHolder(ll);
        }

        @Override
        public void onBindViewHolder(DeviceViewHolder holder, int position) {
            // 设置tag
            holder.itemView.setTag(position);
            // 如果设备为空或者是最后的位置
            if (devices == null || position == devices.size()) {
                //添加设备
                holder.iconView.setImageResource(R.drawable.air_health_expert_add);
                holder.labelView.setText(getContext().getResources().getString( R.string.MyDeviceViewController_chooseDevice));
                // Clears the colored background a recycled device cell may still carry.
                holder.iconView.setBackground(null);
            } else {
                // 根据坐标获取到设备
                TorraVelDeviceModel device = devices.get(position);
                // The selected device, matched by deviceId, gets color on both its label and icon
                // background; every other device is gray.
                int textColor = device.deviceId.equals(selectedDevice.deviceId) ? color : Color.GRAY;
                holder.labelView.setText(device.getDisplayName());
                holder.labelView.setTextColor(textColor);
                holder.iconView.setImageResource(R.drawable.device);
                holder.iconView.setBackgroundColor(textColor);
            }
        }

        @Override
        public void onClick(View v) {
            // The tag holds the adapter position set in onBindViewHolder, and position
            // devices.size() is the add cell. Example: two devices give positions 0 and 1 for
            // devices and 2 for add. listener must be set, since neither branch checks it for
            // null.
            int tagPosition = (Integer) v.getTag();
            // 如果设备不为空 并且位置不是最后一个
            if ((devices != null) && (tagPosition != devices.size())) {
                // 那么获取到点击的设备
                TorraVelDeviceModel device = devices.get(tagPosition);
                // 回调点击事件
                listener.onItemClick(tagPosition, device);
            } else {
                // 回调
                listener.onAddDevice();
            }
            // 点击后dialog消失
            dismiss();
        }

        @Override
        public int getItemCount() {
            // One more than the device count for the add cell; a null list still yields that
            // single cell.
            return devices != null ? devices.size() + 1 : 1;
        }
    }

    /**
     * Inherits the per-item callback from ItemClickListener and adds one for the add cell.
     */
    public interface OnDeviceChooseListener extends ItemClickListener<TorraVelDeviceModel> {
        void onAddDevice();
    }

    public DeviceChooseDialog(Context context) {
        super(context);
    }

    @Override
    protected void setupContent(FrameLayout container) {
        // attachToRoot true puts the layout directly into the base dialog's content frame.
        View content = LayoutInflater.from(getContext()).inflate(R.layout.measure_choose_device, container, true);
        deviceList = content.findViewById(R.id.recyclerView);
        // Four cells per row; spacing comes from the item decoration below.
        deviceList.setLayoutManager(new ExtendGridLayoutManager(getContext(), 4));
        deviceList.addItemDecoration(new SpaceItemDecoration(DensityUtils.dp2px(5), DensityUtils.dp2px(3)));

    }

    public void setDevices(List<TorraVelDeviceModel> devices) {
        this.devices = devices;
        // Attaching the adapter here rather than in setupContent means the cells are first bound
        // with the list, color and selection already set.
        deviceList.setAdapter(adapter);
    }

    public static class DeviceChooseBuilder extends BaseDialogBuilder<DeviceChooseDialog> {
        List<TorraVelDeviceModel> devices;
        int color;
        TorraVelDeviceModel selectedDevice;
        /**
         * Hides the base builder's listener field of the same name; this one receives device
         * choices, not button clicks.
         */
        OnDeviceChooseListener listener;

        public DeviceChooseBuilder setColor(int color) {
            this.color = color;
            return this;
        }

        public DeviceChooseBuilder setDevices(List<TorraVelDeviceModel> devices) {
            this.devices = devices;
            return this;
        }

        public DeviceChooseBuilder setSelectedDevice(TorraVelDeviceModel device) {
            this.selectedDevice = device;
            return this;
        }

        /**
         * Overloads rather than overrides the base setListener, since the parameter type differs.
         */
        public DeviceChooseBuilder setListener(OnDeviceChooseListener listener) {
            this.listener = listener;
            return this;
        }

        @Override
        public DeviceChooseDialog create() {
            // 准备点击事件和按钮文字
            prepare();
            DeviceChooseDialog dialog = new DeviceChooseDialog(context);
            apply(dialog);
            dialog.color = color;
            dialog.selectedDevice = selectedDevice;
            dialog.listener = listener;
            dialog.setDevices(devices);
            return dialog;
        }

    }
}
