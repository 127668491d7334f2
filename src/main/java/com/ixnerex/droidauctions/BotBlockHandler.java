/*
 * Shows a captcha image and an answer field for a blocked call. On submit it clears the "botblock"
 * setting and puts the given token and the typed answer on that call's request. It then resubmits
 * the call through EBayAdapter under its original callID and dismisses itself.
 */
package com.ixnerex.droidauctions;

import android.app.AlertDialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixnerex.droidauctions.api.Call;

public class BotBlockHandler extends AlertDialog implements View.OnClickListener {

	private Button submitButton;
	private TextView captchaResponse;
	private View dialogView;
	private Call call;
	private int callID;
	private String token;
	
	
	protected BotBlockHandler(Context context, String token, String captchaURL, Call call, int callID) {
		super(context);
		
		this.call = call;
		this.callID = callID;
		this.token = token;
		LayoutInflater factory = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);	
		dialogView = factory.inflate(R.layout.dialog_botblock,null);
		setView(dialogView);
		captchaResponse = (TextView) dialogView.findViewById(R.id.captcharesponse);
		
		submitButton = (Button) dialogView.findViewById(R.id.submit);
		submitButton.setOnClickListener(this);
				
		ImageLoader.getInstance().displayImage((ImageView) dialogView.findViewById(R.id.captcha), captchaURL, false, 1);
		
	}

	@Override
	public void onClick(View v) {
		//Attach the captcha token and answer to the call and send it again
		Settings.saveBoolean("botblock", false);
		// Token and answer are set on the request object the call already holds, so the resent
		// call carries them without a new request being built.
		call.getRequest().getBotBlock().setToken(token);
		call.getRequest().getBotBlock().setUserInput(captchaResponse.getText().toString());
		
		EBayAdapter.getInstance().executeCall(call, callID);
		this.dismiss();
	}
}
