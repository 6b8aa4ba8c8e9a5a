// Stand-in for LQRAdapter (com.lqr.adapter): a click on an item of an LQR adapter.
package com.lqr.adapter;

import android.view.View;
import android.view.ViewGroup;

public interface OnItemClickListener {

    void onItemClick(LQRViewHolderForRecyclerView helper, ViewGroup parent, View itemView, int position);
}
