/*
 * Binds a list of Forme to cards inflated from forme_view_item, one card per list entry in list
 * order. Each ViewHolder keeps the Forme it was last bound to, so taps on the id, label or image
 * pass that shape and the tapped view to the ItemListener, which tells them apart by view id. The
 * list is held as given; changes to it show only after the adapter is notified.
 */
package com.soldelia.areameasure.adpater;

import android.content.Context;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.soldelia.areameasure.R;
import com.soldelia.areameasure.metier.Forme;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.List;

public class PenseeViewAdapter extends RecyclerView.Adapter<PenseeViewAdapter.ViewHolder> {
    List<Forme> mValues;
    /**
     * Put before each label with a space; the three-argument constructor uses "", so a label
     * "Field" shows as " Field".
     */
    String prefix;
    DecimalFormat df = new DecimalFormat("#.00");
    Context mContext;
    protected ItemListener mListener;





    public PenseeViewAdapter(Context context, List<Forme> values, ItemListener itemListener)
    {
        mValues = values;
        mContext = context;
        mListener = itemListener;
        prefix = "";
    }


    public PenseeViewAdapter(Context context, List<Forme> values, ItemListener itemListener, String prefixe)
    {
        mValues = values;
        mContext = context;
        mListener = itemListener;
        prefix = prefixe;
    }
    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {



        public TextView textViewidForme;
        public TextView textViewLibelle;
        public TextView textViewDate;
        public TextView textViewidArea;
        public TextView textViewidPerimetre;
        public ImageView imageView;
        public CardView cardView;



        /**
         * Reassigned on every bind because holders are recycled, so onClick always reports the
         * shape currently shown.
         */
        Forme item;


        public ViewHolder(View itemView)
        {
            super(itemView);

            textViewidForme = itemView.findViewById(R.id.forme_id);
            textViewLibelle = itemView.findViewById(R.id.forme_libelle);
            textViewDate = itemView.findViewById(R.id.forme_date);
            textViewidArea = itemView.findViewById(R.id.valarea);
            textViewidPerimetre = itemView.findViewById(R.id.valperimeter);
            imageView = itemView.findViewById(R.id.imageView);

            cardView = itemView.findViewById(R.id.cardViewModule);


            // Only these three views forward taps; the rest of the card does not react.
            textViewLibelle.setOnClickListener(this);
           textViewidForme.setOnClickListener(this);
            imageView.setOnClickListener(this);




        }

        public void setData(Forme item)
        {
            this.item = item;

            // The card colour follows the parity of the shape id.
            int idForme = item.getId();
            textViewidForme.setText(idForme + "");
            textViewLibelle.setText(prefix+" "+item.getLibelle());

            textViewidArea.setText(item.getSurfacePolygonString());
            textViewidPerimetre.setText(item.getPerimetrePolygonString());

            String date="";
            // With no date the text is set to empty, clearing any date left by the shape this
            // holder showed before.
            if( item.getDate() !=null)
            {
                SimpleDateFormat formater = new SimpleDateFormat("yyyy-MM-dd");
                date = formater.format(item.getDate());

            }

            textViewDate.setText(date);


            // Id 4 gives colorPrimary01 and id 5 colorPrimary02; a negative odd id gives -1,
            // matches no case, and keeps the previous colour.
            switch (idForme%2)
            {
                case 0:
                    cardView.setBackgroundColor(mContext.getResources().getColor(R.color.colorPrimary01));
                   break;
                case 1:
                    cardView.setBackgroundColor(mContext.getResources().getColor(R.color.colorPrimary02));
                    break;

            }
            textViewLibelle.invalidate();


        }

        @Override
        public void onClick(View v) {

            // With a null listener taps are ignored.
            if(mListener!=null)
            {
                mListener.onItemClick(item, v);
            }

        }
    }

    public interface ItemListener{
        void onItemClick(Forme item,View view);

    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // Not attached to the parent here, since RecyclerView adds the view itself.
        View view = LayoutInflater.from(mContext)
                .inflate(R.layout.forme_view_item, parent, false);
        return new ViewHolder(view);

    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        holder.setData(mValues.get(position));

    }

    @Override
    public int getItemCount() {
        return mValues.size();
    }
}
