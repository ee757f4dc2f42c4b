/*
 * Base class for a table's adapter. Subclasses fill the protected item lists and implement the
 * create and bind callbacks of TableAdapterDelegate, while this class builds three internal
 * adapters once a TableView is attached. The cell and column header adapters get this object as
 * their delegate, and the row header adapter gets the TableView instead. Every view type defaults
 * to 0, so a subclass overrides these only when it mixes layouts.
 */
package app.table.adapter;

import android.content.Context;
import android.view.View;

import app.table.TableView;

import com.evrencoskun.tableview.adapter.recyclerview.f_2;

import java.util.ArrayList;
import java.util.List;

public abstract class AbstractTableAdapter implements TableAdapterDelegate {
    private com.evrencoskun.tableview.adapter.recyclerview.e_2 cellAdapter;
    protected List cellItems;
    protected List columnHeaderItems;
    private f_2 columnHeaderAdapter;
    private int height;
    private List listeners;
    private com.evrencoskun.tableview.adapter.recyclerview.c_2 rowHeaderAdapter;
    protected List rowHeaderItems;
    private TableView tableView;
    private View view;
    private int width;

    /**
     * Requires tableView to be set. The item lists are handed over as they stand when this runs.
     */
    private void initAdapters() {
        Context context = this.tableView.getContext();
        this.cellAdapter = new com.evrencoskun.tableview.adapter.recyclerview.e_2(context, this.cellItems, this);
        this.columnHeaderAdapter = new f_2(context, this.columnHeaderItems, this);
        this.rowHeaderAdapter = new com.evrencoskun.tableview.adapter.recyclerview.c_2(context, this.rowHeaderItems, this.tableView);
    }

    @Override // app.table.adapter.TableAdapterDelegate
    public int getCellItemViewType(int i) {
        return 0;
    }

    @Override // app.table.adapter.TableAdapterDelegate
    public int getColumnHeaderItemViewType(int i) {
        return 0;
    }

    @Override // app.table.adapter.TableAdapterDelegate
    public int getRowHeaderItemViewType(int i) {
        return 0;
    }

    @Override // app.table.adapter.TableAdapterDelegate
    public TableView getTableView() {
        return this.tableView;
    }

    /**
     * The listener list is created on first use.
     */
    public void addListener(TableAdapterListener listener) {
        if (this.listeners == null) {
            this.listeners = new ArrayList();
        }
        this.listeners.add(listener);
    }

    public com.evrencoskun.tableview.adapter.recyclerview.c_2 getRowHeaderAdapter() {
        return this.rowHeaderAdapter;
    }

    public com.evrencoskun.tableview.adapter.recyclerview.e_2 getCellAdapter() {
        return this.cellAdapter;
    }

    public f_2 getColumnHeaderAdapter() {
        return this.columnHeaderAdapter;
    }

    public void setHeight(int i) {
        this.height = i;
    }

    public void setWidth(int i) {
        // The width is stored and, if a view is attached, copied into its layout width; setHeight
        // only stores its value.
        this.width = i;
        View view = this.view;
        if (view != null) {
            view.getLayoutParams().width = i;
        }
    }

    /**
     * Each call rebuilds all three adapters, so their getters return null until this is first
     * called.
     */
    public void setTableView(TableView tableView) {
        this.tableView = tableView;
        initAdapters();
    }
}
