/*
 * Contract between the table's internal adapters and a user adapter. Each of the three regions
 * (cells, column headers, row headers) has a view type lookup, a holder factory and a bind
 * callback that receives the item object, and the cell callback receives two positions.
 */
package app.table.adapter;

import android.view.ViewGroup;

import app.table.TableView;
import app.table.holder.AbstractViewHolder;

public interface TableAdapterDelegate {
    int getCellItemViewType(int i);

    int getColumnHeaderItemViewType(int i);

    int getRowHeaderItemViewType(int i);

    TableView getTableView();

    AbstractViewHolder onCreateCellViewHolder(ViewGroup viewGroup, int i);

    AbstractViewHolder onCreateColumnHeaderViewHolder(ViewGroup viewGroup, int i);

    AbstractViewHolder onCreateRowHeaderViewHolder(ViewGroup viewGroup, int i);

    void onBindCellViewHolder(AbstractViewHolder abstractViewHolder, Object obj, int i, int i2);

    void onBindColumnHeaderViewHolder(AbstractViewHolder abstractViewHolder, Object obj, int i);

    void onBindRowHeaderViewHolder(AbstractViewHolder abstractViewHolder, Object obj, int i);
}
