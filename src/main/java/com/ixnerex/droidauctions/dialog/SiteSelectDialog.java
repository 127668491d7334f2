/*
 * Builder for a single-choice list of site names, where a parallel string array of ids supplies
 * the numeric site id. Tapping an item records its id, and OK reports the recorded id through the
 * callback. siteId starts as the Site.US id and changes only on a tap, so pressing OK without
 * tapping reports that id whichever row is preselected.
 */
package com.ixnerex.droidauctions.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

import com.ixnerex.droidauctions.R;
import com.ixnerex.droidauctions.Site;
import com.ixnerex.droidauctions.util.Log;

public class SiteSelectDialog extends AlertDialog.Builder {

	private int siteId = Site.US.getSiteId();
	
	public interface SelectSiteCallback {
		public void onSiteSelected(int siteId); 
	}

	public SiteSelectDialog(Context context, final SelectSiteCallback callback) {
		super(context);
		
		setTitle(R.string.dialog_selectsite_title);

		final String[] site_names = context.getResources().getStringArray(R.array.ebay_sites);
		final String[] site_ids = context.getResources().getStringArray(R.array.ebay_sites_id);

		setSingleChoiceItems(site_names, 0, new DialogInterface.OnClickListener() {

			public void onClick(DialogInterface dialog, int which) {
				Log.logMessage("SELECTED INDEX " + which + " " + site_ids[which]);
				// site_ids must hold numeric strings in the same order as site_names, since index
				// which picks from both.
				siteId = Integer.valueOf(site_ids[which]);
			}
		});
		
		setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {

			public void onClick(DialogInterface dialog, int which) {
				callback.onSiteSelected(siteId);
			}
		});
		
	}
}
