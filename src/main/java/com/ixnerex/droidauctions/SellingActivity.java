/*
 * Shows the user's selling listings in three tabs, Active, Sold and Unsold, mapped to listing
 * views 5, 6 and 7 for both ListingManager.setView and Db.countItemsForView. The activity and its
 * ListingManager both observe the database, so a change triggers onDbChanged to refresh the tab
 * counts and the empty-list message. The observers are removed in onStop and added back in
 * onRestart, and the active view's adapter is cleaned up or restarted at the same points.
 */
package com.ixnerex.droidauctions;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.ixnerex.droidauctions.db.Db;
import com.ixnerex.droidauctions.db.DbException;
import com.ixnerex.droidauctions.db.DbObserver;
import com.ixnerex.droidauctions.list.ListingManager;
import com.ixnerex.droidauctions.util.Log;
import com.ixnerex.droidauctions.util.Util;

public class SellingActivity extends MyeBayBaseActivity implements View.OnClickListener, DbObserver
{
    /**
     * Holds the RadioButton id of the current tab so that tapping it again does not reload the
     * list.
     */
    private int selectedTabId;
    private RadioButton activeButton;
    private RadioButton soldButton;
    private RadioButton unsoldButton;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.selling_activity);

        // Add padding to the end of the ListView
        TextView listFooter = new TextView(this);
        // A 35dp blank footer in the same background color as the layout keeps the last row from
        // sitting at the bottom edge.
        listFooter.setHeight(Util.dipToPx(getApplication(), 35));
        listFooter.setBackgroundColor(0xffe1e1e1);

        ListView list = (ListView) findViewById(R.id.selling_active_list);
        list.addFooterView(listFooter);
        // The notice bar is looked up in the parent activity's layout, so this activity expects to
        // be hosted inside another activity.
        noticeBar = (TextView) getParent().findViewById(R.id.myebay_activity_noticebar);
        // Starts on view 5, the Active tab, which matches selectedTabId and sortType set below.
        listingManager = new ListingManager(this, 5, list);
        headerView = (TextView) findViewById(R.id.selling_activity_empty);

        // Add the views to the DB observer for updates
        App.getInstance().getDb().addObserver(listingManager);
        App.getInstance().getDb().addObserver(this);

        // Populate the listview
        listingManager.refresh();

        // Add listener to the activity tab buttons
        activeButton = (RadioButton) findViewById(R.id.selling_activity_btn_active);
        soldButton = (RadioButton) findViewById(R.id.selling_activity_btn_sold);
        unsoldButton = (RadioButton) findViewById(R.id.selling_activity_btn_unsold);

        activeButton.setOnClickListener(this);
        soldButton.setOnClickListener(this);
        unsoldButton.setOnClickListener(this);
        selectedTabId = R.id.selling_activity_btn_active;
        list.setOnItemClickListener(this);
        list.setOnItemLongClickListener(this);

        itemAdapter = listingManager.getAdapter();
        sortType = 5;
        updateTabLabels();
        updateEmptyView();
    }

    // Since the tabs have number counts the labels sizes change which causes diff
    // sized buttons. So, the label text is padded to be the same length so the
    // labels end up a uniform length.
    private void updateTabLabels() {

        // The button order must match the tmp label order below, since both arrays are indexed by
        // the same i.
        RadioButton[] buttons = new RadioButton[] {
            activeButton, soldButton, unsoldButton
        };
        try {
            int cactive = Db.getInstance().countItemsForView(5);
            int csold = Db.getInstance().countItemsForView(6);
            int cunsold = Db.getInstance().countItemsForView(7);

            // A count appears only when it is positive, e.g. "Active (12)", while an empty tab
            // shows its bare label.
            String tactive = getString(R.string.selling_tab_active)
                    + (cactive > 0 ? (" (" + cactive + ")") : "");
            String tsold = getString(R.string.selling_tab_sold)
                    + (csold > 0 ? (" (" + csold + ")") : "");
            String tunsold = getString(R.string.selling_tab_unsold)
                    + (cunsold > 0 ? (" (" + cunsold + ")") : "");

            String[] tmp = new String[] {
                tactive, tsold, tunsold
            };

            int longest = -1;
            int longest_len = 0;
            int i;
            for (i = 0; i < 3; i++) {
                // A strict < keeps the first of several equally long labels as the longest.
                if (longest == -1 || longest_len < tmp[i].length()) {
                    longest = i;
                    longest_len = tmp[i].length();
                }
            }

            for (i = 0; i < 3; i++) {
                if (i != longest) {
                    // need to pad it
                    int len = tmp[i].length();
                    int diff = longest_len - len;
                    // Half the length gap goes on each side, e.g. longest "Active (12)" (11) and
                    // "Sold" (4): diff 7, pad 3, giving "   Sold   " (10); a diff of 1 gives pad 0
                    // and no change.
                    int pad = diff / 2;
                    // Skips pad 0, because Formatter rejects a left-justify flag with no positive
                    // width.
                    if (pad > 0) {
                        tmp[i] = String.format("%-" + pad + "C%s%-" + pad + "C", ' ', tmp[i], ' ');
                    }
                }
                buttons[i].setText(tmp[i]);
            }

        } catch (DbException e) {
            // If any count fails, no button text is changed and the labels keep their previous
            // values.
            e.printStackTrace();
        }
    }

    @Override
    public void onDbChanged(Db db)
    {
        Log.logDebug(this.getClass().getName(), "update() ");

        // Counts can change with any database update, so the labels are rebuilt here, while tab
        // switches only change the list.
        updateTabLabels();

        updateEmptyView();

    }

    /**
     * Handle the activity tabs
     */
    @Override
    public void onClick(final View v)
    {
        RadioButton btn = (RadioButton) v;

        // Make sure to not reload the currently active list so check first
        if (btn.getId() != selectedTabId) {
            switch (btn.getId()) {
                case R.id.selling_activity_btn_active:
                    Log.logDebug(this.getClass().getName(), "onClick() switch to active");
                    // Each tab stores the same view number in both the listing manager and
                    // sortType.
                    listingManager.setView(5);
                    sortType = 5;
                    break;
                case R.id.selling_activity_btn_sold:
                    Log.logDebug(this.getClass().getName(), "onClick() switch to sold");
                    listingManager.setView(6);
                    sortType = 6;
                    break;
                case R.id.selling_activity_btn_unsold:
                    Log.logDebug(this.getClass().getName(), "onClick() switch to unsold");
                    listingManager.setView(7);
                    sortType = 7;
                    break;
            }
            listingManager.refresh();
            selectedTabId = btn.getId();
            // The adapter is fetched again after setView because the listing manager may hand out
            // a different adapter per view.
            itemAdapter = listingManager.getAdapter();
            updateEmptyView();
        }
    }

    public void updateEmptyView() {

        // headerView here is the empty-list message, shown only while the current view has no
        // listings.
        if (listingManager.getCount() == 0) {
            headerView.setVisibility(View.VISIBLE);
        } else {
            headerView.setVisibility(View.GONE);
        }

    }

    @Override
    protected void onStop()
    {
        // Cancel running tasks
        listingManager.getAdapterForView(5).cleanup();

        // Remove observer since activity is now gone
        App.getInstance().getDb().removeObserver(listingManager);
        App.getInstance().getDb().removeObserver(this);

        super.onStop();
    }

    @Override
    protected void onRestart()
    {
        // Can start again
        listingManager.getAdapterForView(5).restart();

        App.getInstance().getDb().addObserver(listingManager);
        App.getInstance().getDb().addObserver(this);
        listingManager.refresh();

        updateEmptyView();

        super.onRestart();
    }

    @Override
    protected void onDestroy()
    {
        // Cancel all running tasks
        listingManager.getAdapterForView(5).cleanup();

        super.onDestroy();
    }

}
