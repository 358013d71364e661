/*
 * Builds a save dialog around a view that must contain the zoneLibelle text field. Ok passes the
 * typed text to the MapsActivity's saveMyMarker, and Cancel just closes the dialog. The activity
 * and field are kept in fields so the button handler can reach them after construction.
 */
package com.soldelia.areameasure.boite;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;

import com.soldelia.areameasure.MapsActivity;
import com.soldelia.areameasure.R;

public class MySaveDialog extends AlertDialog.Builder {

    MapsActivity myActivity;
    SharedPreferences sharedPreferences;
    private EditText zoneLibelleView;
    Context myContext;
    public MySaveDialog(Context context, View view, MapsActivity activity) {
        super(context);

        setView(view);
        myContext =context;
        myActivity =activity;
        // If the view lacks this field the lookup returns null and the next line throws.
        zoneLibelleView = view.findViewById(R.id.zoneLibelle);
         // The watcher's callbacks do nothing; the text is only read when Ok is pressed.
         zoneLibelleView.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        setTitle("Save");

        setIcon(R.drawable.save);

        setPositiveButton("Ok",new DialogInterface.OnClickListener(){
            @Override
            public void onClick(DialogInterface dialog, int which) {

                // The text is read at click time and passed as is, including an empty string.
                save(zoneLibelleView.getText().toString());
            }
        });

        setNegativeButton("Cancel",new DialogInterface.OnClickListener(){
            @Override
            public void onClick(DialogInterface dialog, int which) {
            }
        });
    }


    public void save(String libelle)
    {
        myActivity.saveMyMarker(libelle);
    }

    /**
     * Leaves myActivity and zoneLibelleView null, so save() can only be used on dialogs built with
     * the other constructor.
     */
    public MySaveDialog(Context context, int themeResId) {
        super(context, themeResId);
    }



}
