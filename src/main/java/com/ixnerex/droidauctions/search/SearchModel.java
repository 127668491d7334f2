/*
 * Mutable set of search options held in public fields, defaulting to an empty query sorted by
 * BestMatch. toBundle and fromBundle map each field to a fixed key, and the two must use the same
 * keys for a round trip to restore every field. reset returns all fields to their defaults.
 */
package com.ixnerex.droidauctions.search;

import android.os.Bundle;

import com.ixnerex.droidauctions.util.Date;

public class SearchModel
{
	public String query = "";
	public String sort = "BestMatch";
	public boolean descending = false;
	public boolean auction = false;
	public boolean buyItNow = false;
	public boolean noBids = false;
	public boolean local = false;
	public String priceMin = "";
	public String priceMax = "";
	public int category = 0;
	public String categoryName = "";
	public boolean completed = false;
	public String seller = "";
	public long searchSet = 0;
	
	public SearchModel()
	{
		// Only the constructor stamps searchSet from Date; reset sets it to 0 instead.
		this.searchSet = Date.currentMillis(true);
	}



	public Bundle toBundle()
	{
		Bundle bundle = new Bundle();
		
		bundle.putString("query", query);  
		bundle.putString("sort", sort); 
		// descending is stored under the key "desc", not under its field name.
		bundle.putBoolean("desc", descending);  
		bundle.putBoolean("auction", auction); 
		bundle.putBoolean("buyitnow", buyItNow);   
		bundle.putBoolean("nobids", noBids); 
		bundle.putBoolean("local", local); 
		bundle.putString("pricemin", priceMin);  
		bundle.putString("pricemax", priceMax);  
		bundle.putInt("category", category);
		bundle.putString("categoryname", categoryName);
		bundle.putBoolean("completed", completed);    
		bundle.putString("seller", seller);
		bundle.putLong("searchset", searchSet);
		
		return bundle;
	}

	
	
	public void fromBundle(Bundle bundle)
	{
		// For a missing key, Bundle getters return null for strings and false or 0 for primitives.
		// A bundle not made by toBundle can therefore leave string fields null.
		query = bundle.getString("query");  
		sort = bundle.getString("sort");
		descending = bundle.getBoolean("desc");  
		auction = bundle.getBoolean("auction"); 
		buyItNow = bundle.getBoolean("buyitnow");  
		noBids = bundle.getBoolean("nobids"); 
		local = bundle.getBoolean("local"); 
		priceMin = bundle.getString("pricemin");  
		priceMax = bundle.getString("pricemax");  
		category = bundle.getInt("category"); 
		categoryName = bundle.getString("categoryname");
		completed = bundle.getBoolean("completed"); 
		seller = bundle.getString("seller");
		searchSet = bundle.getLong("searchset");
	}
	
	
	public void reset()
	{
		query = "";
		sort = "BestMatch";
		descending = false;
		auction = false;
		buyItNow = false;
		noBids = false;
		local = false;
		priceMin = "";
		priceMax = "";
		category = 0;
		categoryName = "";
		completed = false;
		seller = "";
		searchSet = 0;
	}
}
