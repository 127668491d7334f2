/*
 * Signs the user in and stores their profile. Tapping Continue hides the button, shows progress
 * and calls signIn. On success it updates App's sign-in state, sends a link event and requests the
 * user with GetUser at ReturnAll. A good reply saves the profile fields to Settings, starts
 * AlertService with init set and finishes the screen. On any error it only logs, so the button
 * stays hidden and the progress stays shown.
 */
package com.ixnerex.droidauctions;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.ebay.msdk.SDKInitializer;
import com.ebay.msdk.security.SignInCallback;
import com.ebay.msdk.security.SignInManager;
import com.ebay.msdk.security.SignInStatus;
import com.ebay.services.trading.GetUserRequestType;
import com.ebay.services.trading.GetUserResponseType;
import com.ebay.services.trading.UserType;
import com.ebay.services.trading.client.eBayAPIInterfaceServiceClient;
import com.ebay.types.common.trading.DetailLevelCodeType;
import com.ixnerex.droidauctions.service.AlertService;
import com.ixnerex.droidauctions.util.Log;
import com.ixnerex.droidauctions.util.RemoteActions;

import java.util.ArrayList;

import org.ixmevo.msif.core.ServiceCallback;
import org.ixmevo.msif.core.ServiceClientException;
import org.ixmevo.msif.core.ServiceResponse;

public class LoginActivity extends AbstractActivity {

  private Button btnContinue;
  private View progressView;
  private TextView progressText;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.login_activity);
    
    if (App.isSignedIn()) {
    	// finish() does not end onCreate; the title and views are still set up below.
    	this.finish();
    }
    
    Title.setTitle(this, getText(R.string.activity_title_login).toString());
    bindViews();
  }

  private void bindViews() {
    progressView = findViewById(R.id.progress_set);
    progressText = (TextView) findViewById(R.id.progress_set_text);
    btnContinue = (Button) findViewById(R.id.btn_continue);
    // Hiding the button keeps a second tap from starting another sign-in while one is under way.
    btnContinue.setOnClickListener(new View.OnClickListener() {

      public void onClick(View v) {
    	Title.showProgress(LoginActivity.this);
    	btnContinue.setVisibility(View.GONE);
        progressView.setVisibility(View.VISIBLE);
        signIn();
      }
    });
  }

  private void signIn() {
    // Rechecked here because the state can change between onCreate and the tap.
    if (!App.isSignedIn()) {
      Log.logDebug("LoginActivity",
      "User is NOT signed-in, launching sign-in...");
      SDKInitializer.getSignInManager();
      SignInManager.signIn(this, new SignInCallback() {

        public void onResponse(SignInStatus signInStatus) {
          // App's sign-in state is updated before fetchUserDetails, which sends the signed-in
          // request.
          if (signInStatus.isSuccess()) {
            progressText.setText("Requesting user details...");
            App.getInstance().updateSignInState();
            fetchUserDetails();
            
            RemoteActions remoteActions = new RemoteActions();
            remoteActions.sendLinkEvent();
          }
          else {
            Log.logDebug("LoginActivity","Sign-in Error: "
                + signInStatus.getErrors().get(0).message);
          }
        }
      });
    }
    else {
      Log.logDebug("LoginActivity","User is already signed-in");
    }
  }

  private void fetchUserDetails() {
    // make the get user request

	eBayAPIInterfaceServiceClient client = new eBayAPIInterfaceServiceClient(this);
    GetUserRequestType request = new GetUserRequestType();
    request.detailLevel = new ArrayList<DetailLevelCodeType>();
    // ReturnAll asks for the full user record, which includes the address and feedback fields read
    // below.
    request.detailLevel.add(DetailLevelCodeType.ReturnAll);

    try {
      client.GetUser(request, new ServiceCallback<GetUserResponseType>() {

        public void onResponse(ServiceResponse<GetUserResponseType> response) {
          if (!response.hasErrors()) {
            GetUserResponseType responseData = response.getResponseData();
            UserType user = responseData.user;
            
            // Each field is saved only when present; a missing field leaves any value saved before
            // under that key.
            if (user.userID != null) {
            	Settings.saveString("userid", user.userID);
            }
            
            if (user.registrationAddress != null) {
            	if (user.registrationAddress.country != null) {
            		// The country is stored by its enum constant name.
            		Settings.saveString("country", user.registrationAddress.country.name());
                }
                
                if (user.registrationAddress.postalCode != null) {
                	Settings.saveString("postalcode", user.registrationAddress.postalCode);
                }
            }
            
            if (user.feedbackScore != null) {
            	Settings.saveInt("feedbackscore", user.feedbackScore.intValue());
            }
            
            if (user.feedbackRatingStar != null) {
            	Settings.saveString("feedbackstar", user.feedbackRatingStar.name());
            }
            
            if (user.positiveFeedbackPercent != null) {
            	Settings.saveFloat("feedbackpercent", user.positiveFeedbackPercent.floatValue());
            }
            
            // Started only after the profile is saved, with init set to true.
            Intent initNotificationsIntent = new Intent(LoginActivity.this, AlertService.class);
            initNotificationsIntent.putExtra("init", true);
            LoginActivity.this.startService(initNotificationsIntent);
            
            // The screen closes only on this path; errors leave it open with progress showing.
            LoginActivity.this.finish();
          }
          else {
            Log.logDebug("LoginActivity",
                "GetUserRequestType Error: "
                    + response.getErrors().get(0).message);
          }
        }
      });
    }
    catch (ServiceClientException e) {
      // A client exception is only printed; the progress view stays up.
      e.printStackTrace();
    }
  }

  /**
   * This and the lifecycle methods below only call super and log the callback name.
   */
  @Override
  protected void onDestroy() {
    super.onDestroy();
    Log.logDebug(getClass().getName(), "onDestroy()");
  }

  @Override
  protected void onStart() {
    super.onStart();
    Log.logDebug(getClass().getName(), "onStart()");
  }

  @Override
  protected void onPause() {
    super.onPause();
    Log.logDebug(getClass().getName(), "onPause()");
  }

  @Override
  protected void onResume() {
    super.onResume();
    Log.logDebug(getClass().getName(), "onResume()");
  }

  @Override
  protected void onRestart() {
    super.onRestart();
    Log.logDebug(getClass().getName(), "onRestart()");
  }

  @Override
  protected void onStop() {
    super.onStop();
    Log.logDebug(getClass().getName(), "onStop()");
  }
}
