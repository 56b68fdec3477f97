/*
 * Lists printers, with each row showing a name, a print count with minus and plus buttons, and a
 * connect toggle. When the list is empty, a single placeholder row shows instead. The count
 * buttons are enabled only on connected rows; they update the item's count string, report the new
 * value through OnCountChangeListener and rebind the row. The connect toggle flips the item's
 * state and passes the earlier connected item and the clicked one to OnClickConnectListener.
 * setDeviceType must be called before the placeholder holder is created, because its tip text is
 * chosen in onCreateViewHolder.
 */
package com.common.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.common.bleutils.ValueStoreUtil;
import com.common.utils.NumberParse;
import com.dorronor.waimaibiz.R;

/**
 * 选择打印机适配器
 */

public class PrintAdapter extends BaseRvAdapter<PrintAdapter.PrintInfo> {

    /**
     * These are two distinct view types, and the empty type is returned only when data has no
     * items.
     */
    private static final int VIEW_TYPE_NORMAL = 18;
    private static final int VIEW_TYPE_EMPTY = 19;
    private OnCountChangeListener onCountChangeListener;
    private boolean isBleDevice;
    private OnClickConnectListener onClickConnectListener;

    public PrintAdapter(Context context) {
        super(context);
    }

    public void addItem(PrintInfo printInfo) {
        data.add(printInfo);
    }

    public void setOnClickConnectListener(OnClickConnectListener onClickConnectListener) {
        this.onClickConnectListener = onClickConnectListener;
    }

    public void setOnCountChangeListener(OnCountChangeListener onCountChangeListener) {
        this.onCountChangeListener = onCountChangeListener;
    }

    public void setDeviceType(boolean isBleDevice) {
        this.isBleDevice = isBleDevice;
    }

    @Override
    public int getItemViewType(int position) {
        return data.isEmpty() ? VIEW_TYPE_EMPTY : VIEW_TYPE_NORMAL;
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        BaseViewHolder holder = super.onCreateViewHolder(parent, viewType);
        if (viewType == VIEW_TYPE_EMPTY) {
            // The tip is fixed when the holder is created and is not reset on bind, so a later
            // setDeviceType call does not change an existing placeholder.
            holder.setText(isBleDevice ? R.string.no_ble_device : R.string.no_cloud_device, R.id.tv_tip);
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        if (getItemViewType(position) == VIEW_TYPE_EMPTY) {
            // The placeholder has no PrintInfo to bind.
            return;
        }
        final PrintInfo printInfo = data.get(position);
        //设置名字
        holder.setText(printInfo.getName(), R.id.tv_name);
        //设置打印份数
        holder.setText(printInfo.getCount(), R.id.tv_count);
        //设置加减按钮状态
        holder.getView(R.id.iv_subtract).setEnabled(printInfo.isConnect());
        holder.getView(R.id.iv_add).setEnabled(printInfo.isConnect());
        holder.setOnClickListener(R.id.iv_subtract, v -> {
            // The count is floored at 1: a count of "1" gives 0, is raised back to 1, and the
            // listener and the rebind still run.
            int count = NumberParse.parseInt(printInfo.getCount()) - 1;
            if (count < 1) {
                count = 1;
            }
            printInfo.setCount(String.valueOf(count));
            onCountChange(printInfo, count);
            notifyItemChanged(position);
        });
        holder.setOnClickListener(R.id.iv_add, v -> {
            // There is no upper bound, so "3" becomes 4.
            int count = NumberParse.parseInt(printInfo.getCount()) + 1;
            printInfo.setCount(String.valueOf(count));
            onCountChange(printInfo, count);
            notifyItemChanged(position);
        });
        //设置checkbox选择状态
        holder.getView(R.id.iv_connect).setSelected(printInfo.isConnect());
        if (holder.getView(R.id.iv_connect).isSelected()) {
            // For a connected row, the shown count comes from the stored KEY_PRINT_COUNT value
            // instead of the item's own count. The cast needs that value to have been stored as a
            // String.
            holder.setText((String) ValueStoreUtil.getInstance().getValue(ValueStoreUtil.KEY_PRINT_COUNT), R.id.tv_count);
        }
        holder.getView(R.id.iv_connect).setOnClickListener(v -> {
            // The preconnected item is looked up before the state is toggled. Disconnecting resets
            // the count to "1". No notify happens here.
            PrintInfo preConnect = getPreConnectedDevice();
            boolean isConnect = !printInfo.isConnect();
            printInfo.setConnect(isConnect);
            if (!isConnect) {
                printInfo.setCount("1");
            }
            if (onClickConnectListener != null) {
                // When the clicked row was the connected one, preConnect and current are the same
                // item, which is now disconnected with count "1".
                onClickConnectListener.onClickConnec(preConnect, printInfo);
            }
        });
    }

    @Override
    public int getItemCount() {
        // Reports one row when data is empty, so the placeholder type from getItemViewType is
        // displayed.
        return super.getItemCount() == 0 ? 1 : super.getItemCount();
    }

    private void onCountChange(PrintInfo printInfo, int count) {
        if (onCountChangeListener != null) {
            onCountChangeListener.onCountChange(printInfo, count);
        }
    }

    /**
     * Returns the first connected item in list order, or null when none is connected.
     */
    private PrintInfo getPreConnectedDevice() {
        for (PrintInfo printInfo : data) {
            if (printInfo.isConnect()) {
                return printInfo;
            }
        }
        return null;
    }

    public interface OnCountChangeListener {
        void onCountChange(PrintInfo printInfo, int count);
    }

    @Override
    public int getLayoutResourceId(int viewType) {
        return viewType == VIEW_TYPE_EMPTY ? R.layout.list_item_print_empty_layout : R.layout.list_item_print_layout;
    }

    public interface OnClickConnectListener {
        void onClickConnec(PrintInfo preconnect, PrintInfo current);
    }

    public interface PrintInfo {
        String getName();

        boolean isConnect();

        void setConnect(boolean connect);

        String getCount();

        void setCount(String count);
    }
}
