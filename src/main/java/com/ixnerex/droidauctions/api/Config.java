/*
 * Holds connection settings for a sandbox and a production environment in one row-by-column string
 * table, filled once when the single instance is built. Callers go through getInstance and
 * getSetting with one of the column constants. The row is always the static currentRow. The three
 * ID columns are stored as comma-separated number lists and pass through decodeSetting. Every
 * other column is passed through SDKUtils.serverUrl before it is returned.
 */
package com.ixnerex.droidauctions.api;

public class Config {
	//rows 
	public static int SANDBOX_ROW = 0;
	public static int PRODUCTION_ROW = 1;
	//columns 
	public static int ID_COLUMN = 0;
	public static int APP_NAME_COLUMN = 1;
	public static int ENCODED_APP_ID_COLUMN = 2;
	public static int ENCODED_DEV_ID_COLUMN = 3;
	public static int ENCODED_CERT_ID_COLUMN = 4;
	public static int TRADING_URL = 5;
	public static int SHOPPING_URL = 6;
	public static int FINDING_URL = 7;
	public static int CLIENT_ALERTS_URL = 8;
	public static int TRADING_COMPATIBILITY_LEVEL = 9;
	public static int ZERO_VALUE = 10;
	public static int SIGN_IN_URL = 11;
	
	/**
	 * Indexed [row][column]: the 2 rows match SANDBOX_ROW and PRODUCTION_ROW, and the 12 columns
	 * match the column constants 0 to 11. ID_COLUMN is never assigned, so that cell stays null.
	 */
	private String[][] settings = new String[2][12];

    /**
     * Private and never reassigned in this class, so every lookup reads the production row unless
     * this initial value is changed.
     */
    private static int currentRow = PRODUCTION_ROW; 
    public static int DEFAULT_TIMEOUT = 20; 
    
	private static Config instance;

	private Config(){
		//initilize settings
		settings[SANDBOX_ROW][APP_NAME_COLUMN] = "YOUR_SANDBOX_APP_NAME"; 
		settings[SANDBOX_ROW][ENCODED_APP_ID_COLUMN] = "58,57,54,55,100,58,49,57,46,101,99,54,51,46,53,98,57,49,46,99,53,56,56,46,57,101,51,100,99,58,56,54,57,56,103,56"; 
		settings[SANDBOX_ROW][ENCODED_DEV_ID_COLUMN] = "78,98,117,115,106,121,87,112,46,55,102,57,51,46,53,49,100,58,46,99,52,103,49,46,49,58,49,102,99,57,51,55,50,100,53,102"; 
		settings[SANDBOX_ROW][ENCODED_CERT_ID_COLUMN] = "58,57,100,55,100,51,57,53,46,52,101,98,49,46,53,99,55,55,46,57,103,51,56,46,102,55,103,99,100,52,52,49,53,58,102,56"; 
		settings[SANDBOX_ROW][TRADING_URL] = "https://api.sandbox.ebay.com/ws/api.dll"; 
		settings[SANDBOX_ROW][SHOPPING_URL] = "http://open.api.sandbox.ebay.com/shopping?"; 
		settings[SANDBOX_ROW][FINDING_URL] = "http://svcs.sandbox.ebay.com/services/search/FindingService/v1"; 
		settings[SANDBOX_ROW][CLIENT_ALERTS_URL] = "http://clientalerts.sandbox.ebay.com/ws/ecasvc/ClientAlerts"; 
		settings[SANDBOX_ROW][TRADING_COMPATIBILITY_LEVEL] = "643"; 
		settings[SANDBOX_ROW][ZERO_VALUE] = "0";
		// Concatenates the app name set earlier in this constructor, so that assignment must come
		// first. The URL ends with an empty SessID= value.
		settings[SANDBOX_ROW][SIGN_IN_URL] = "https://signin.sandbox.ebay.com/ws/eBayISAPI.dll?SignIn&RuName="+settings[SANDBOX_ROW][APP_NAME_COLUMN]+"&SessID=";
		
		// The production row mirrors the sandbox row column for column, so the same keys work
		// whichever row currentRow selects.
		settings[PRODUCTION_ROW][APP_NAME_COLUMN] = "YOUR_PRODUCTION_APP_NAME";
		settings[PRODUCTION_ROW][ENCODED_APP_ID_COLUMN] = "56,55,57,49,58,50,55,98,46,58,100,54,101,46,53,53,49,57,46,58,103,100,55,46,58,57,98,54,103,50,58,50,57,99,54,57";
		settings[PRODUCTION_ROW][ENCODED_DEV_ID_COLUMN] = "78,98,117,115,106,121,87,112,46,55,100,53,100,46,53,52,102,52,46,57,53,51,55,46,103,50,103,56,49,55,52,99,49,51,51,101"; 
		settings[PRODUCTION_ROW][ENCODED_CERT_ID_COLUMN] = "58,57,100,55,100,51,57,53,46,52,101,98,49,46,53,99,55,55,46,57,103,51,56,46,102,55,103,99,100,52,52,49,53,58,102,56";
		settings[PRODUCTION_ROW][TRADING_URL] = "https://api.ebay.com/ws/api.dll";
		settings[PRODUCTION_ROW][SHOPPING_URL] = "http://open.api.ebay.com/shopping?";
		settings[PRODUCTION_ROW][FINDING_URL] = "http://svcs.ebay.com/services/search/FindingService/v1";
		settings[PRODUCTION_ROW][CLIENT_ALERTS_URL] = "http://clientalerts.ebay.com/ws/ecasvc/ClientAlerts";
		settings[PRODUCTION_ROW][TRADING_COMPATIBILITY_LEVEL] = "691";
		settings[PRODUCTION_ROW][ZERO_VALUE] = "0";
		settings[PRODUCTION_ROW][SIGN_IN_URL] = "https://signin.ebay.com/ws/eBayISAPI.dll?SignIn&RuName="+settings[PRODUCTION_ROW][APP_NAME_COLUMN]+"&SessID=";
	}

	/**
	 * Reads the cell at currentRow and the given column; a key outside 0 to 11 throws
	 * ArrayIndexOutOfBoundsException. Only the three encoded ID columns skip serverUrl and are
	 * decoded instead.
	 */
	public String getSetting(int key){
		if( 
				(key != Config.ENCODED_APP_ID_COLUMN) &&
				(key != Config.ENCODED_DEV_ID_COLUMN) &&
				(key != Config.ENCODED_CERT_ID_COLUMN)){ 
			return com.ebay.msdk.util.SDKUtils.serverUrl(settings[currentRow][key]);
			
		}else{
			return decodeSetting(settings[currentRow][key]);
		}
	}

	// Each comma-separated number is a character code shifted up by one
	public String decodeSetting(String str){
		// Tokens go through Integer.valueOf, so a token that is not a plain integer, including one
		// with a space around it, throws NumberFormatException.
		String[] elements = str.split(",");
		String tmp = "";
		for(int i = 0; i < elements.length; i++ ){
			// Subtracting one undoes the shift, so a token 66 becomes character code 65.
			// Characters are appended in token order.
			tmp += (char)(Integer.valueOf(elements[i])-1);
		}
		return tmp;
	}

	/**
	 * The first call builds the instance, and that fills the whole table; later calls return the
	 * same object.
	 */
	public static Config getInstance(){
		if(instance == null){
			instance = new Config();
		}
		return instance;
	}

}
