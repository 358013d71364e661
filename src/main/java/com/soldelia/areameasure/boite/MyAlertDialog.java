/*
 * Builds a help dialog around the given view, titled "help" with the information icon and an Ok
 * button whose empty handler only lets the dialog close. Callers still create and show it.
 */
package com.soldelia.areameasure.boite;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;

import com.soldelia.areameasure.R;

public class MyAlertDialog extends AlertDialog.Builder {

    public MyAlertDialog(Context context, View view) {
        super(context);

        setView(view);
        setTitle("help");

        setIcon(R.drawable.information);

        setPositiveButton("Ok",new DialogInterface.OnClickListener(){
            @Override
            public void onClick(DialogInterface dialog, int which) {
            }
        });
    }

    /**
     * Sets only the theme; no view, title or button is added.
     */
    public MyAlertDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

}
