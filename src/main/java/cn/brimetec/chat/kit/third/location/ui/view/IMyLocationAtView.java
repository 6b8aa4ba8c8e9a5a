/*
 * Exposes the two lists the location presenter fills with adapters.
 */
package cn.brimetec.chat.kit.third.location.ui.view;

import androidx.recyclerview.widget.RecyclerView;

public interface IMyLocationAtView {

    RecyclerView getRvPOI();

    RecyclerView getRvSearch();
}
