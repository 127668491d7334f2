/*
 * Lets the user narrow a search to one category through a checkbox list built from a category
 * histogram stored with a saved search. reloadCategories shows a progress view, clears the rows
 * and starts an AsyncTask that reads the search row from the database and parses its XML with SAX
 * in the background. Back on the UI thread the result is stored, and populateRows builds an All
 * Categories row followed by limited groups of parent and child categories. Each checkbox carries
 * a Bundle with its category id and name, and Refine passes the checked one to the callback.
 */
package com.ixnerex.droidauctions.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import com.ixnerex.droidauctions.App;
import com.ixnerex.droidauctions.R;
import com.ixnerex.droidauctions.TextCheckbox;
import com.ixnerex.droidauctions.api.Sax;
import com.ixnerex.droidauctions.api.finding.output.CategoryHistogram;
import com.ixnerex.droidauctions.api.finding.output.CategoryHistogramContainer;
import com.ixnerex.droidauctions.api.finding.output.ChildCategoryHistogram;
import com.ixnerex.droidauctions.api.finding.sax.handlers.CategoryHistogramContainerHandler;
import com.ixnerex.droidauctions.util.Log;

import java.io.IOException;
import java.io.StringReader;
import java.util.Calendar;
import java.util.Iterator;

import javax.xml.parsers.ParserConfigurationException;

import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;

public class SearchRefineCategoryDialog extends AlertDialog implements View.OnClickListener {

	public interface Callback {
		public void onRefine(int categoryId, String categoryName);
	}
	
	private Callback callback;
	private Context context;
	private View rootView;
	private Button refineButton;
	private Button cancelButton;

	private LinearLayout rowsLayout;
	
	/**
	 * Null when no search row exists or the parse failed; then only the All Categories row is
	 * shown.
	 */
	private CategoryHistogramContainer categoryHistogram = null;
	/**
	 * Category to pre-check when rows are built; 0 means All Categories.
	 */
	private int selectedCategoryId = 0;
	/**
	 * Row id passed to getSearch to load the stored histogram XML.
	 */
	private long searchSetId = 0;
	
	/**
	 * The checked row whose Bundle tag onClick reads; reset to null on each reload.
	 */
	private TextCheckbox selectedCheckbox = null;
	/**
	 * Gives the TextCheckbox rows radio-button behaviour: it unchecks the previous selection and
	 * checks the clicked view, so only views that are TextCheckbox instances may use it.
	 */
	private View.OnClickListener checkboxClickListener = new View.OnClickListener() {
		
		public void onClick(View v) {
			if (selectedCheckbox != null) {
				selectedCheckbox.setChecked(false);
			}
			selectedCheckbox = (TextCheckbox) v;
			selectedCheckbox.setChecked(true);
		}
		
	};

	public SearchRefineCategoryDialog(Context context, Callback callback) {
		super(context);
		this.context = context;
		this.callback = callback;
		
		LayoutInflater li = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		rootView = li.inflate(R.layout.dialog_searchrefinecat, null);
		setView(rootView);
		
        refineButton = (Button) rootView.findViewById(R.id.btn_refine);
        cancelButton = (Button) rootView.findViewById(R.id.btn_cancel);
        refineButton.setOnClickListener(this);
        cancelButton.setOnClickListener(this);
        
        rowsLayout = (LinearLayout) rootView.findViewById(R.id.rows);
	}
	
	/**
	 * Adds views, so it runs on the UI thread; it is reached through onCategoriesDecoded after
	 * parsing and ends by swapping the progress set back to the scroll view.
	 */
	private void populateRows() {
		ViewGroup.LayoutParams rowLayoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		
		TextCheckbox chktxt = new TextCheckbox(context);
		chktxt.setGravity(Gravity.CENTER_VERTICAL);
		chktxt.setLayoutParams(rowLayoutParams);
		chktxt.setText("All Categories");
		chktxt.setTypeface(null, Typeface.BOLD);
		chktxt.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
		chktxt.setPadding(0, 0, 3, 0);
		chktxt.setOnClickListener(checkboxClickListener);
		
		Bundle metadata = new Bundle(); // 'id' of 0 represents 'All Categories' option
		metadata.putString("id", "0");
		metadata.putString("name", "All Categories");
		chktxt.setTag(metadata);
		
		// The selection is restored by comparing ids; if several rows match, the last one becomes
		// selectedCheckbox.
		if (selectedCategoryId == 0) {
			chktxt.setChecked(true);
			selectedCheckbox = chktxt;
		}
		
		rowsLayout.addView(chktxt);
		
		View dividerView = new View(getContext());
		// Opaque grey 1-pixel separator; one is also added after each parent group.
		dividerView.setBackgroundColor(0xff999999);
		ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, 1);
		dividerView.setLayoutParams(params);
		rowsLayout.addView(dividerView);
		
		// populate rows: at most 4 top-level categories with at most 6 children each
		if (categoryHistogram != null) {
			Iterator<CategoryHistogram> chIterator = categoryHistogram.iterateCategoryHistograms();
			int histogramDepth = 0;
			
			while (histogramDepth < 4 && chIterator.hasNext()) {
				CategoryHistogram catHistogram = chIterator.next();
				
				chktxt = new TextCheckbox(context);
				chktxt.setGravity(Gravity.CENTER_VERTICAL);
				chktxt.setLayoutParams(rowLayoutParams);
				// Label shows the name and item count, for example "Books (120)".
				chktxt.setText(catHistogram.getCategoryName() + " (" + catHistogram.getCount() + ")");
				chktxt.setTypeface(null, Typeface.BOLD);
				chktxt.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
				chktxt.setPadding(0, 0, 3, 0);
				chktxt.setOnClickListener(checkboxClickListener);
				
				metadata = new Bundle();
				metadata.putString("id", catHistogram.getCategoryId());
				metadata.putString("name", catHistogram.getCategoryName());
				chktxt.setTag(metadata);
				
				// Ids arrive as numeric strings; Integer.valueOf parses them and the result is
				// unboxed for comparison with the int selection.
				if (selectedCategoryId == Integer.valueOf(catHistogram.getCategoryId())) {
					chktxt.setChecked(true);
					selectedCheckbox = chktxt;
				}
				
				rowsLayout.addView(chktxt);
				
				Iterator<ChildCategoryHistogram> cchIterator = catHistogram.iterateChildCategoryHistograms();
				int childDepth = 0;
				
				while (childDepth < 6 && cchIterator.hasNext()) {
					ChildCategoryHistogram childCatHistogram = cchIterator.next();
					
					chktxt = new TextCheckbox(context);
					chktxt.setGravity(Gravity.CENTER_VERTICAL);
					chktxt.setLayoutParams(rowLayoutParams);
					chktxt.setPadding(0, 0, 3, 0);
					// Children are indented with a "  - " prefix and keep the default size and
					// weight, which sets them apart from the bold parent rows.
					chktxt.setText("  - " + childCatHistogram.getCategoryName() + " (" + childCatHistogram.getCount() + ")");
					chktxt.setOnClickListener(checkboxClickListener);
					
					metadata = new Bundle();
					metadata.putString("id", childCatHistogram.getCategoryId());
					metadata.putString("name", childCatHistogram.getCategoryName());
					chktxt.setTag(metadata);
					
					if (selectedCategoryId == Integer.valueOf(childCatHistogram.getCategoryId())) {
						chktxt.setChecked(true);
						selectedCheckbox = chktxt;
					}
					
					rowsLayout.addView(chktxt);
					
					++childDepth;
				}
				
				dividerView = new View(getContext());
				dividerView.setBackgroundColor(0xff999999);
				dividerView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, 1));
				rowsLayout.addView(dividerView);
				
				++histogramDepth;
			}
		}
		
		rootView.findViewById(R.id.progress_set).setVisibility(View.GONE);
		rootView.findViewById(R.id.scrollview).setVisibility(View.VISIBLE);
	}

	/**
	 * Runs on the background thread. Column 1 of the first cursor row is taken as the histogram
	 * XML; a failure to create the reader or to parse is printed and yields null, and the cursor
	 * is closed on both branches.
	 */
	private CategoryHistogramContainer loadCategoryHistogram() {
		CategoryHistogramContainer chContainer = null;
		Cursor cursor = App.getInstance().getDb().getSearch(this.searchSetId);
		
		if (cursor.getCount() > 0) {
			cursor.moveToFirst();
			String xml = cursor.getString(1);
			
			// benchmark time
			long time_c = Calendar.getInstance().getTimeInMillis();
			XMLReader xr = null;
			
			try {
				xr = Sax.createXmlReader();
			} catch (SAXException e) {
				e.printStackTrace();
			} catch (ParserConfigurationException e) {
				
				e.printStackTrace();
			}
			
			if (xr != null) {
				CategoryHistogramContainerHandler handler = new CategoryHistogramContainerHandler();
				xr.setContentHandler(handler);
				
				try {
					xr.parse(new InputSource(new StringReader(xml)));
					chContainer = handler.getContainer();
					
				} catch (IOException e) {
					e.printStackTrace();
				} catch (SAXException e) {
					e.printStackTrace();
				}
			}
			
			long time_d = Calendar.getInstance().getTimeInMillis();
			// Elapsed milliseconds are divided by 1000 in integer math, so a 750 ms decode logs as
			// 0.
			Log.logDebug(" ** decode time ** ", "" + ((time_d - time_c)/1000));
			
		} else {
			Log.logDebug("SearchRefineCategoryDialog", "No CategoryHistogram XML");
		}
		cursor.close();
		
		return chContainer;
	}
	
	/**
	 * Touches views and starts an AsyncTask, so it is called on the UI thread; the rows are
	 * cleared first so that a repeated call does not append a second copy of the list.
	 */
	public void reloadCategories(int selectedCategoryId, long categoryUICacheId) {
		// show status that the app is loading/reloading categories
		rootView.findViewById(R.id.progress_set).setVisibility(View.VISIBLE);
		rootView.findViewById(R.id.scrollview).setVisibility(View.GONE);
		
		this.selectedCategoryId = selectedCategoryId;
		this.searchSetId = categoryUICacheId;
		rowsLayout.removeAllViews();
		selectedCheckbox = null;

		new DecodeCategories().execute();
		
		Log.logDebug("SearchRefineCategoryDialog", "RELOADED");
	}
	
	public void onClick(View v) {
		// for any 'click', this dialog must be dismissed
		dismiss();
		
		// Refine with no checked row only dismisses the dialog.
		if (v.equals(refineButton) && selectedCheckbox != null) {
			int categoryId = 0;
			Bundle metadata = (Bundle) selectedCheckbox.getTag();
			
			try {
				// If the stored id is not a number, categoryId stays 0, the same id as All
				// Categories.
				categoryId = Integer.valueOf(metadata.getString("id"));
			} catch (NumberFormatException e) {
				e.printStackTrace();
			}
			
			// The name comes from the same Bundle, so All Categories reports id 0 with its label.
			callback.onRefine(categoryId, metadata.getString("name"));
		}
	}
	
	/**
	 * Raw AsyncTask: doInBackground does the database read and parse off the UI thread, and
	 * onPostExecute hands the result back to the dialog on the UI thread.
	 */
	class DecodeCategories extends AsyncTask {
	
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			Log.logDebug("SearchRefineCategoryDialog", "onPreExecute()");
		}

		protected CategoryHistogramContainer doInBackground(Object... params) {
			return loadCategoryHistogram();
		}
		
		protected void onPostExecute(Object result) {
			onCategoriesDecoded((CategoryHistogramContainer) result);
		}
		
		protected void onCategoriesDecoded(CategoryHistogramContainer chContainer) {
			categoryHistogram = chContainer;
			populateRows();
		}
	}
}
