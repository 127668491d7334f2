/*
 * Shows error dialogs for subclasses through the Activity managed-dialog callbacks. A caller puts
 * text in errorTitle and errorMessage and calls showDialog(10000). The framework builds the dialog
 * in onCreateDialog only the first time an id is shown, and runs onPrepareDialog on every show.
 * onPrepareDialog copies the text into the ErrorDialog and then clears the fields. showBundleError
 * turns an error_code from a Bundle into either that dialog or the fixed network dialog 10100.
 */
package com.ixnerex.droidauctions;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;

import com.ixnerex.droidauctions.dialog.ErrorDialog;

public abstract class AbstractActivity extends Activity
{
    /**
     * Text waiting for the next show of dialog 10000. A field left null keeps whatever text the
     * reused dialog showed last time.
     */
    protected String errorTitle, errorMessage;

    @Override
    protected void onPrepareDialog(int mode, Dialog dialog)
    {
        // Only mode 10000 is refreshed here. Mode 10100 keeps the fixed text it was given when it
        // was created.
        switch (mode) {
            // Error dialog
            case 10000:
                if (errorTitle != null) {
                    ((ErrorDialog) dialog).setTitleText(errorTitle);
                    errorTitle = null;
                }

                if (errorMessage != null) {
                    ((ErrorDialog) dialog).setMessageText(errorMessage);
                    errorMessage = null;
                }
        }

        super.onPrepareDialog(mode, dialog);
    }

    @Override
    protected Dialog onCreateDialog(int mode)
    {
        Dialog dialog = null;
        switch (mode) {
            // Error dialog
            case 10000:
                dialog = new ErrorDialog(this);
                break;

            // Network error dialog
            case 10100:
                dialog = new ErrorDialog(this);
                ((ErrorDialog) dialog).setTitleText("Network connection error");
                ((ErrorDialog) dialog).setMessageText("Error connecting, data may be unavailable.");
                break;
        }

        // Ids other than 10000 and 10100 go to the superclass.
        if (dialog == null) {
            dialog = super.onCreateDialog(mode);
        }

        return dialog;
    }

    public void showError(String msg)
    {
        errorTitle = getText(R.string.dialog_error_title).toString();
        errorMessage = msg;
        showDialog(10000);
    }

    public void showErrorWithTitle(String msg, String title)
    {
        errorMessage = msg;
        errorTitle = title;
        showDialog(10000);
    }

    public void showBundleError(Bundle errBundle)
    {
        if (errBundle != null) {
            // A missing error_code reads as -1, which matches no case, so nothing is shown. For
            // example, code 10 with error_code_ebay "21" and error_msg "x" builds "Error Code:
            // 21\n\nx".
            switch (errBundle.getInt("error_code", -1)) {
                case 1:
                case 1010:
                    // Show network error dialog
                    showDialog(10100);
                    break;

                case 10:
                    // Show error dialog, data from eBay
                    String errMsg = "Error Code: "
                            + errBundle.getString("error_code_ebay")
                            + "\n\n"
                            + errBundle.getString("error_msg");
                    showErrorWithTitle(errMsg, "Error, eBay responded with:");
                    break;

                case 1000:
                    // Show error dialog
                    showErrorWithTitle(errBundle.getString("error_msg"), "Oops...");
                    break;
            }
        }
    }

    public void showErrorData(ErrorData error)
    {
        // Only the message reaches the dialog; the title comes from the string resource inside
        // showError.
        if (error != null) {
            String msg = error.message;
            int code = error.code;

            showError(msg);
        }
    }
}
