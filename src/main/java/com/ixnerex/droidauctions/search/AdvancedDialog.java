/*
 * Search-options dialog that mirrors a SearchModel in its widgets and launches a search from them.
 * Each constructor builds the views in initViews and then copies the model into them with
 * setStateFromModel, so the widgets must exist before that copy. Pressing Go writes every widget
 * back into the same model and checks the price fields. If they pass, it starts SearchActivity
 * with the model as a bundle and closes; if not, it shows an error and stays open. The auction and
 * buy-it-now boxes are never both checked through the UI.
 */
package com.ixnerex.droidauctions.search;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.ixnerex.droidauctions.R;
import com.ixnerex.droidauctions.SearchActivity;
import com.ixnerex.droidauctions.util.Date;
import com.ixnerex.droidauctions.util.Log;

public class AdvancedDialog extends AlertDialog implements View.OnClickListener, CheckBox.OnCheckedChangeListener
{
	private SearchModel model;
		
	private Context context;
	private View dialogView;
	
	private TextView errorMsg;
	private Button goButton;
	
	private EditText keywords;
	
	private Spinner sortSpinner;
	
	private CheckBox titleDescCheck;

	private CheckBox auctionCheck;
	private CheckBox buyItNowCheck;
	private CheckBox noBidsCheck;
	private CheckBox localCheck;
	
	private EditText priceMin;
	private EditText priceMax;
	
	private CheckBox completedCheck;
	
	private EditText seller;

	
	public AdvancedDialog(Context context)
	{
		super(context);

		// Keeps the soft keyboard from opening by itself when the dialog window appears.
		this.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
		
		this.context = context;
		
		model = new SearchModel();
		
		initViews();
		setStateFromModel();
	}
	
	
	public AdvancedDialog(Context context, SearchModel model)
	{
		super(context);

		this.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);

		this.context = context;
		// The model passed in is kept by reference, so widget values that onClick writes back also
		// appear in the caller's object.
		this.model = model;

		initViews();
		setStateFromModel();
	}

    private void initViews()
    {
        /*
         * Inflate layout into the Dialog
         */
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        dialogView =  inflater.inflate(R.layout.dialog_search_advsort, null);

        setView(dialogView);

		/*
		 * Get a reference to all views
		 */
		errorMsg = (TextView) dialogView.findViewById(R.id.error_msg);
		
		// spinner_sort and sortSpinner are looked up by the same id, so sortSpinner reads its
		// selection from the adapter set here.
		Spinner spinner_sort = (Spinner) dialogView.findViewById(R.id.spinner_sort);
		ArrayAdapter<CharSequence> adapter_sort = ArrayAdapter.createFromResource(context, R.array.search_sort_by_values, android.R.layout.simple_spinner_item);
		adapter_sort.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
			
		spinner_sort.setAdapter(adapter_sort);

		
		goButton = (Button) dialogView.findViewById(R.id.btn_go);
		
		keywords = (EditText) dialogView.findViewById(R.id.keywords);
		sortSpinner = (Spinner) dialogView.findViewById(R.id.spinner_sort);
		titleDescCheck = (CheckBox) dialogView.findViewById(R.id.chkbox_titledesc);

		noBidsCheck = (CheckBox) dialogView.findViewById(R.id.chkbox_nobids);
		
		auctionCheck = (CheckBox) dialogView.findViewById(R.id.chkbox_auction);
		buyItNowCheck = (CheckBox) dialogView.findViewById(R.id.chkbox_bin);
		localCheck = (CheckBox) dialogView.findViewById(R.id.chkbox_local);
		priceMin = (EditText) dialogView.findViewById(R.id.price_min);
		priceMax = (EditText) dialogView.findViewById(R.id.price_max);
		completedCheck = (CheckBox) dialogView.findViewById(R.id.chkbox_completed);
		seller = (EditText) dialogView.findViewById(R.id.seller);

		/*
		 * Register listeners
		 */
		goButton.setOnClickListener(this);
		// Only the auction and buy-it-now boxes get a listener, since they are the only pair kept
		// exclusive. The other boxes are read only when Go is pressed.
		auctionCheck.setOnCheckedChangeListener(this);
		buyItNowCheck.setOnCheckedChangeListener(this);
		
		/*
		 * After all components are initialized, set last known keywords
		 */
		keywords.setText(model.query);
	}
	
	

	@Override
	public void onClick(View v)
	{
		// For an ArrayAdapter the item id is its position. Positions 0 to 4 map to the same names,
		// in the same order, as setStateFromModel. Any other position leaves model.sort
		// unchanged.
		switch ((int)sortSpinner.getSelectedItemId())
		{
			case 0:
				model.sort = "EndTimeSoonest";
				break;
			case 1:
				model.sort = "StartTimeNewest";
				break;
			case 2:
				model.sort = "PricePlusShippingLowest";
				break;
			case 3:
				model.sort = "CurrentPriceHighest";
				break;
			case 4:
				model.sort = "BestMatch";
				break;
		}
		
		// The model is updated before validation, so even when prices are rejected the model
		// already holds the new widget values.
		model.query = keywords.getText().toString();
		
		model.descending = titleDescCheck.isChecked();
		
		model.auction = auctionCheck.isChecked();
		model.buyItNow = buyItNowCheck.isChecked();
		model.noBids = noBidsCheck.isChecked();
		model.local = localCheck.isChecked();
		
		model.priceMin = priceMin.getText().toString();
		model.priceMax = priceMax.getText().toString();
		
		model.completed = completedCheck.isChecked();
		
		model.seller = seller.getText().toString();
		
		model.searchSet = Date.currentMillis(true);
		
		// A false result leaves the dialog open with the error shown, so the user can correct the
		// price and press Go again.
		if (this.validatePrices())
		{
			Intent searchIntent = new Intent(context, SearchActivity.class);
			searchIntent.putExtra("query", keywords.getText().toString());
			searchIntent.putExtra("searchmodel", model.toBundle());
            searchIntent.setAction(Intent.ACTION_SEARCH);

			context.startActivity(searchIntent);
			
			dismiss();
		}
	}

	
	
	/**
	 * Trims both price strings in the model, parses the non-empty ones, and returns false if
	 * either is not a number. An empty field stays at -1 and skips the swap. For example, min "50"
	 * and max "10" become min "10.0" and max "50.0", because String.valueOf of a double adds a
	 * decimal part. A negative entry such as "-5" parses but never triggers the swap.
	 */
	private boolean validatePrices()
	{
		boolean result = true;
		double pmin = -1;
		double pmax = -1;
		
		model.priceMin = model.priceMin.trim();
		model.priceMax = model.priceMax.trim();
		
		try
		{
			if (!model.priceMin.equals(""))
				pmin = Double.parseDouble(model.priceMin);
			
			if (!model.priceMax.equals(""))
				pmax = Double.parseDouble(model.priceMax);

			// Swap the bounds if they were entered the wrong way round
			if ((pmin >= 0 && pmax >= 0) && (pmax < pmin))
			{
				model.priceMin = String.valueOf(pmax);
				model.priceMax = String.valueOf(pmin); 
			}

		}
		catch (NumberFormatException e)
		{
			errorMsg.setText("Error: Price contains invalid number");
			errorMsg.setVisibility(View.VISIBLE);
			result = false;
		}

		return result;
	}
	
	
	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked)
	{
		// Checking one box clears the other. Unchecking either leaves the other as it is, so both
		// may end unchecked.
		if (buttonView.equals(auctionCheck) && isChecked)
			buyItNowCheck.setChecked(false);
		else if (buttonView.equals(buyItNowCheck) && isChecked)
			auctionCheck.setChecked(false);
	}
	

    /**
     * Copies every model field into its widget. A sort name outside the five listed leaves the
     * spinner's selection as it was. The listeners are already registered, so a model with both
     * auction and buyItNow true ends with only buy-it-now checked, because checking buyItNowCheck
     * after auctionCheck clears auction.
     */
    public void setStateFromModel()
    {
        Log.logMessage("setStateFromModel() " + model.sort);

        keywords.setText(model.query);

        if (model.sort.equals("EndTimeSoonest"))
            sortSpinner.setSelection(0);
        else if (model.sort.equals("StartTimeNewest"))
            sortSpinner.setSelection(1);
        else if (model.sort.equals("PricePlusShippingLowest"))
            sortSpinner.setSelection(2);
        else if (model.sort.equals("CurrentPriceHighest"))
            sortSpinner.setSelection(3);
        else if (model.sort.equals("BestMatch"))
            sortSpinner.setSelection(4);


        titleDescCheck.setChecked(model.descending);
        auctionCheck.setChecked(model.auction);
        buyItNowCheck.setChecked(model.buyItNow);
        noBidsCheck.setChecked(model.noBids);
        localCheck.setChecked(model.local);
        priceMin.setText(model.priceMin);
        priceMax.setText(model.priceMax);
        completedCheck.setChecked(model.completed);
        seller.setText(model.seller);
    }

	
	@Override
	public void show()
	{
		/*
		 * Hide the error message view - reset for the next dialog call
		 */
		errorMsg.setVisibility(View.GONE);
		
		/*
		 * Show the dialog
		 */
		super.show();
	}



	
	/**
	 * Returns the live model that onClick fills, not a snapshot.
	 */
	public SearchModel getModel()
	{
		return model;
	}
}
